/*
 * Immutable event carrying one int task id, set by the constructor.
 */
package com.torratix.dtcommon.event;

public class CarbonTaskDoneEvent {
    private int taskId;

    public CarbonTaskDoneEvent(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }
}
