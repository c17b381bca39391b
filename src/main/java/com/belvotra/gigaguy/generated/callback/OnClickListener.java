/*
 * Forwards each view click to a shared Listener along with a fixed source id, so one listener can
 * serve many views.
 */
package com.belvotra.gigaguy.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    final Listener mListener;

    final int mSourceId;

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        // The id passed on is the one given at construction, not anything read from the clicked
        // view.
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }

}
