/*
 * Bus event carrying the action to run when the picture viewer finishes.
 */
package com.cynetor.focus.tinybus;

public class FinishPictureViewer {

    public Runnable finishAction;

    public FinishPictureViewer(Runnable finishAction) {
        this.finishAction = finishAction;
    }
}
