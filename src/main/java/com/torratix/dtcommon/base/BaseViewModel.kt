/*
 * Gives subclasses a coroutine scope tied to one parent Job on the main dispatcher, a loading flag
 * for the UI, and an Rx transformer that runs upstream work on the IO scheduler and delivers
 * results on the main thread. Coroutines started through launch stop when onCleared cancels that
 * Job.
 */
package com.torratix.dtcommon.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torratix.dtcommon.manager.ServiceConfigManager
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private val tag = BaseViewModel::class.java.simpleName


    private val viewModelJob = Job()

    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)


    //M层数据请求loading状态
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    protected fun launch(
        block: suspend CoroutineScope.() -> Unit,
        context: CoroutineContext = Dispatchers.Main,
        error: ((Exception) -> Unit)? = null
    ): Job {
        //用协程来做回调
        return uiScope.launch(context) {
            //真正只执行的协程
            try {
                block.invoke(this)
            } catch (e: Exception) {
                // Any Exception from block goes to error when one is given; with no error callback
                // it is swallowed and the coroutine just completes.
                error?.invoke(e)
            }
        }
    }

    /**
     * 在这里，你可以去取消掉协程
     */
    override fun onCleared() {
        super.onCleared()
        Log.e(tag, "onCleared")
        if (viewModelJob.isActive && !viewModelJob.isCancelled) {
            // Cancelling the parent Job cancels every coroutine launched from uiScope, since each
            // one is its child.
            viewModelJob.cancel()
        }
    }

    /**
     * 游客模式判断
     */
    fun isTourist(): Boolean {
        return ServiceConfigManager.getInstance().isTourist
    }

    protected fun <T> rxSchedulerHelper(): ObservableTransformer<T, T> {    //compose简化线程
        // Pass this to compose so each stream gets the same IO-to-main thread switching.
        return ObservableTransformer { observable -> unifiedThreadScheduling(observable) }
    }

    private fun <T> unifiedThreadScheduling(upstream: Observable<T>): Observable<T> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
