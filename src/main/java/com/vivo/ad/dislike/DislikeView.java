/*
 * A text mark showing × that opens a ReasonDialog for its ad when clicked. Builder keeps the
 * context, ad, position id and the optional show and dismiss listeners. build creates the view and
 * hands it the builder, and update can later swap in another builder. A click reads whichever
 * builder is current at that moment.
 */
package com.vivo.ad.dislike;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.ReasonDialog;

/** The mark on an ad that opens its feedback dialog, to say why the ad is unwanted. */
public class DislikeView extends TextView implements View.OnClickListener {

    /** What a dislike mark opens: the ad, its position, and who hears of the dialog. */
    public static class Builder {
        private final Context context;
        private final AdModel adModel;
        private final String positionId;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context, AdModel adModel, String positionId) {
            this.context = context;
            this.adModel = adModel;
            this.positionId = positionId;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public DislikeView build() {
            DislikeView view = new DislikeView(context);
            // The view reads everything from this builder on click, so a view made by its
            // constructor alone needs update before it is clicked.
            view.update(this);
            return view;
        }
    }

    private Builder builder;

    public DislikeView(Context context) {
        super(context);
        setText("×");
        setOnClickListener(this);
    }

    /** Takes another ad and listeners. */
    public void update(Builder builder) {
        // Only the reference is kept, so later setter calls on the same builder still reach the
        // next click.
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // A fresh dialog is made on each click from the ad and position id of the current builder.
        ReasonDialog dialog = new ReasonDialog(getContext(), builder.adModel, builder.positionId);
        // Listeners that were never set are passed on as null.
        dialog.setOnShowListener(builder.showListener);
        dialog.setOnDismissListener(builder.dismissListener);
        dialog.show(0);
    }
}
