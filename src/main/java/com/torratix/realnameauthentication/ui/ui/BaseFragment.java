/*
 * Supplies the shared plumbing for the screens of this flow. Each subclass gives a layout id and
 * an initView hook, and onCreateView inflates that layout against the attached BaseActivity, keeps
 * the root and passes it to initView. switchFragment moves to the next screen by adding it into
 * the activity's container on the back stack, so Back brings the previous screen back. The
 * loading-dialog and toast helpers use the activity cached in onAttach. Permission requests are
 * keyed by random request codes in SparseArrays so that onRequestPermissionsResult can route each
 * result back to the listener that asked for it.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.permission.PermissionRequester;
import com.torratix.realnameauthentication.ui.permission.PermissionResult;
import com.torratix.realnameauthentication.ui.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings("unused")
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Simple name of the concrete subclass at runtime, for example "IdCardFragment" rather than
     * "BaseFragment".
     */
    protected final String tag = this.getClass().getSimpleName();
    private View rootView;
    private LoadingDialog progressDialog;
    /**
     * Set in onAttach and null before it, which is why the dialog helpers check it.
     */
    protected BaseActivity activity;

    //权限请求回调相关
    private SparseArray<PermissionRequester.PermissionCallback> permissionCallbacks = new SparseArray<>();
    /**
     * Package-private; an entry lives from the request until its result arrives, then
     * handlePermissionResult removes it.
     */
    SparseArray<PermissionRequester.OnPermissionResultListener> permissionRationaleCallbacks = new SparseArray<>();
    private Random random = new Random();

    /**
     * Package-private abstract hooks, so only subclasses in this package can implement them.
     */
    abstract int getLayoutId();

    abstract void initView(View view);

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(@IdRes int resId) {
        return rootView.findViewById(resId);
    }

    /**
     * The old fragment is hidden, not removed, so its view and state survive. Popping the back
     * stack undoes the add and hide using the last two animations. Nothing happens while no
     * FragmentManager is available.
     */
    protected final void switchFragment(Fragment hide,Fragment show) {
        if (getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                            R.anim.slide_left_in, R.anim.slide_right_out)
                    .addToBackStack(null)
                    .add(R.id.containter, show)
                    .hide(hide)
                    .show(show)
                    .commit();
        }
    }

    public final void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    protected final Activity getBaseActivity() {
        return activity;
    }

    /**
     * Any showing dialog is dismissed first, so at most one is on screen. Nothing is shown when no
     * activity is attached or it is finishing.
     */
    public final void showLoading() {
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new LoadingDialog(activity, "");
            progressDialog.show();
        }
    }

    public final void hideLoading() {
        // The field is cleared only when a dismiss actually happens; otherwise the reference is
        // kept as is.
        if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, while onCreateView still runs
        // again and rebuilds rootView.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the callback under a fresh code before asking, so the answer can be matched in
     * onRequestPermissionsResult.
     */
    private void requestPermissionsWithCallback(String[] permissions, PermissionRequester.PermissionCallback callback) {
        int requestCode = generateRequestCode();
        permissionCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    private void requestPermissionsWithRationale(String[] permissions, PermissionRequester.OnPermissionResultListener callback) {
        int requestCode = generateRequestCode();
        permissionRationaleCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    /**
     * Codes with no rationale listener are ignored. Each denied permission is tagged with whether
     * a rationale may still be shown; when it may not, isNeedPermanentHit becomes true. Example:
     * two permissions are denied, one with rationale true and one false; the listener gets both in
     * the list and true. If grantResults is empty, it gets an empty list and false.
     */
    private void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequester.OnPermissionResultListener rationaleCallback = permissionRationaleCallbacks.get(requestCode);
        if (rationaleCallback == null) {
            return;
        }
        permissionRationaleCallbacks.remove(requestCode);
        boolean isNeedPermanentHit = false;
        List<PermissionResult> grantedPermissions = new ArrayList<>();
        List<PermissionResult> noGrantedPermissions = new ArrayList<>();
        for (int i = 0, len = grantResults.length; i < len; i++) {
            int grantResult = grantResults[i];
            String permission = permissions[i];
            PermissionResult result;
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                result = new PermissionResult(permission);
                grantedPermissions.add(result);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    result = new PermissionResult(permission, true);
                } else {
                    result = new PermissionResult(permission, false);
                    isNeedPermanentHit = true;
                }
                noGrantedPermissions.add(result);
            }
        }
        rationaleCallback.onResult(noGrantedPermissions, isNeedPermanentHit);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The plain-callback entry for this code is dropped before the result is dispatched to any
        // rationale listener.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.PermissionCallback callback = permissionCallbacks.get(requestCode);
        removeCallback(requestCode);
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    private void removeCallback(int requestCode) {
        PermissionRequester.PermissionCallback callback = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
    }

    /**
     * Picks a code in 0..65534, which fits the 16 bits a fragment request code may use. It retries
     * while the code is already a key in permissionCallbacks, at most 10 draws; after that the
     * last draw is returned even if it is taken.
     */
    final int generateRequestCode() {
        int i = 0, code;
        do {
            code = random.nextInt(65535);
            i++;
        } while (permissionCallbacks.indexOfKey(code) >= 0 && i < 10);
        return code;
    }

}
