/*
 * Builds a two-row strip of small gray single-line texts: the top row shows three values read from
 * the bound model's AdExtra, and the bottom row shows three underlined links. The constructor
 * creates every view and adds each one through addStyledTextView, which also inserts a thin
 * divider after items flagged for one. bind must run before the links do anything useful, because
 * it stores the model and the report source that showDialog and the click report read. A link
 * click records which of the three was hit in dialogType, reports the click, then opens a
 * ReasonDialog on that page.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdContainer;
import com.vivo.ad.view.ReasonDialog;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.ViewIdUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class EndingCardFiveElementView extends AdContainer implements S15View {

    private TextView firstText;

    private TextView secondText;

    private TextView thirdText;

    private TextView bottomLeftText;

    private TextView bottomMiddleText;

    private TextView bottomRightText;

    private LinearLayout topRow;

    private LinearLayout bottomRow;

    /**
     * Recreated on every showDialog call rather than reused.
     */
    private ReasonDialog dialog;

    /**
     * Page index passed to ReasonDialog.show: 0, 1 or 2 for the left, middle or right link. It
     * stays 0 until a link is clicked.
     */
    private int dialogType;

    /**
     * Set by bind; while it is null, showDialog does nothing.
     */
    private AdModel adModel;

    private String titleText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 209);

    private String subtitleText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 210);

    private String labelText = StringDecoder.decode(new byte[]{}, 1);

    /**
     * Report source stored by bind and passed on to both the click report and the dialog.
     */
    private String source;

    // Each bottom link opens the dialog on its own page.
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Links are matched by the ids assigned in the constructor; a view whose id matches
            // none of them leaves dialogType at its last value.
            int clickedId = view.getId();
            if (clickedId == EndingCardFiveElementView.bottomLeftOf(EndingCardFiveElementView.this).getId()) {
                setDialogType(EndingCardFiveElementView.this, 0);
            } else if (clickedId == EndingCardFiveElementView.bottomMiddleOf(EndingCardFiveElementView.this).getId()) {
                setDialogType(EndingCardFiveElementView.this, 1);
            } else if (clickedId == EndingCardFiveElementView.bottomRightOf(EndingCardFiveElementView.this).getId()) {
                setDialogType(EndingCardFiveElementView.this, 2);
            }
            // The report runs before showDialog, so a click is reported even when no model has
            // been bound and no dialog opens.
            ErrorReporter.reportFiveElementClick(adModel, source);
            showDialog();
        }
    };

    /**
     * The outer view stacks the two rows vertically, each centered horizontally and sized to its
     * content.
     */
    public EndingCardFiveElementView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        topRow = new LinearLayout(context);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topRow, topLayoutParams);
        firstText = new TextView(context);
        // Top-row widths are capped at 90, 180 and 90 dp. The third item gets no divider, so
        // dividers appear only between neighbours.
        addStyledTextView(context, firstText, 90, topRow, true, false);
        secondText = new TextView(context);
        addStyledTextView(context, secondText, 180, topRow, true, false);
        thirdText = new TextView(context);
        addStyledTextView(context, thirdText, 90, topRow, false, false);
        bottomRow = new LinearLayout(context);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(bottomRow, bottomLayoutParams);
        bottomLeftText = new TextView(context);
        // Ids are generated here because itemClickListener tells the links apart by id.
        bottomLeftText.setId(ViewIdUtils.generateViewId());
        bottomLeftText.setOnClickListener(itemClickListener);
        // A maxWidthDp of 0 leaves the links without a width cap.
        addStyledTextView(context, bottomLeftText, 0, bottomRow, true, true);
        bottomMiddleText = new TextView(context);
        bottomMiddleText.setId(ViewIdUtils.generateViewId());
        bottomMiddleText.setOnClickListener(itemClickListener);
        addStyledTextView(context, bottomMiddleText, 0, bottomRow, true, true);
        bottomRightText = new TextView(context);
        bottomRightText.setId(ViewIdUtils.generateViewId());
        bottomRightText.setOnClickListener(itemClickListener);
        addStyledTextView(context, bottomRightText, 0, bottomRow, false, true);
    }

    public void bind(AdModel model, String reportSource) {
        adModel = model;
        source = reportSource;
        AdExtra adExtra = model.getAdExtra();
        // With no AdExtra the top texts keep whatever they showed before, while the bottom labels
        // are set in every case.
        if (adExtra != null) {
            firstText.setText(adExtra.getDeveloper());
            secondText.setText(adExtra.getAppName());
            // The version is appended to a fixed prefix by string concatenation.
            thirdText.setText(StringDecoder.decode(new byte[]{}, 6) + adExtra.getVersion());
        }
        bottomLeftText.setText(StringDecoder.decode(new byte[]{}, 10));
        bottomMiddleText.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251));
        bottomRightText.setText(StringDecoder.decode(new byte[]{}, 197));
    }

    /**
     * Applies the shared style, then adds the view to the row at wrap-content size. The divider,
     * when requested, is added right after the view, so it sits to the view's right.
     */
    private void addStyledTextView(Context context, TextView textView, int maxWidthDp, LinearLayout row, boolean showDivider, boolean underline) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // A value of 0 or below skips the cap.
        if (maxWidthDp > 0) {
            textView.setMaxWidth(DensityUtils.dip2px(context, maxWidthDp));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
        textView.setTextColor(Color.GRAY);
        if (underline) {
            // ORing the flag keeps the paint's other flags intact.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        row.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (showDivider) {
            // The divider is 1 dp wide and 6 dp tall with 6 dp on each side; at density 2, for
            // example, that is 2 px by 12 px with 12 px margins.
            int dp6 = DensityUtils.dip2px(context, 6.0f);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 117)));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0f), dp6);
            dividerParams.gravity = Gravity.CENTER;
            dividerParams.setMargins(dp6, 0, dp6, 0);
            row.addView(divider, dividerParams);
        }
    }

    private void showDialog() {
        if (adModel == null) {
            return;
        }
        dialog = new ReasonDialog(getContext(), adModel, source);
        // The dialog opens on the page chosen by the last link click.
        if (!dialog.isShowing()) {
            dialog.show(dialogType);
        }
    }

    @Override
    public void onClick(View view) {
        // Builds the click config from the stored touch coordinates and from the clicked view's
        // area and jump handling, reports it, then forwards it to widgetClickListener if one is
        // set.
        AdConfig adConfig = AdConfig.create(rawTouchX, rawTouchY, touchX, touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setClickArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
        ClickReporter.report(view, adConfig);
        if (widgetClickListener != null) {
            widgetClickListener.onClick(view, adConfig);
        }
    }

    /**
     * Static accessors over private state; itemClickListener reaches the bottom links and
     * setDialogType through them.
     */
    public static TextView bottomLeftOf(EndingCardFiveElementView endingCardFiveElementView) {
        return endingCardFiveElementView.bottomLeftText;
    }

    public static TextView bottomMiddleOf(EndingCardFiveElementView endingCardFiveElementView) {
        return endingCardFiveElementView.bottomMiddleText;
    }

    public static TextView bottomRightOf(EndingCardFiveElementView endingCardFiveElementView) {
        return endingCardFiveElementView.bottomRightText;
    }

    public static AdModel adModelOf(EndingCardFiveElementView endingCardFiveElementView) {
        return endingCardFiveElementView.adModel;
    }

    public static String sourceOf(EndingCardFiveElementView endingCardFiveElementView) {
        return endingCardFiveElementView.source;
    }

    public static void showDialogOf(EndingCardFiveElementView endingCardFiveElementView) {
        endingCardFiveElementView.showDialog();
    }

    /**
     * Returns the value it stored.
     */
    public static int setDialogType(EndingCardFiveElementView endingCardFiveElementView, int type) {
        endingCardFiveElementView.dialogType = type;
        return type;
    }
}
