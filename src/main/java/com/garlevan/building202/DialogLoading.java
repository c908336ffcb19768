/*
 * A loading dialog built entirely in code: no title bar, a large spinner, and the text "Loading
 * Ads..." beneath it. The constructor removes the title and then builds the view tree. Sizes are
 * given in dp and converted to pixels with the screen density, so the layout looks the same across
 * screens.
 */
package com.garlevan.building202;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogLoading extends Dialog {

    private RelativeLayout rootView;

    Context context;

    public DialogLoading(Context context) {
        super(context,android.R.style.Theme_Dialog);
        this.context = context;
        // requestFeature has to come before setContentView, which initViewDialog calls, so the
        // order of these two lines cannot be swapped.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViewDialog(context);
    }

    /**
     * applyDimension multiplies by the display density and the result is rounded; for example, at
     * density 2.0, 40 dp becomes 80 px.
     */
    private int dptopx(int dp){
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    private ProgressBar progress;
    private TextView txtLoad;
    private void initViewDialog(Context context){
        try {
            rootView = new RelativeLayout(context);
            ViewGroup.LayoutParams paramsroot = new ViewGroup.LayoutParams(dptopx(40), dptopx(40));
            rootView.setLayoutParams(paramsroot);

            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams paramRelativeprogress = new RelativeLayout.LayoutParams(dptopx(41), dptopx(41));
            paramRelativeprogress.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progress.setLayoutParams(paramRelativeprogress);
            // The text's BELOW rule refers to this id, so changing it means changing the rule too.
            progress.setId(11);
            rootView.addView(progress);

            txtLoad = new TextView(context);
            RelativeLayout.LayoutParams paramRelativetxtLoad = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The text is centred while the BELOW rule keeps it under the spinner.
            paramRelativetxtLoad.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            paramRelativetxtLoad.addRule(RelativeLayout.BELOW, 11);
            paramRelativetxtLoad.setMargins(0, dptopx(5), 0, 0);
            txtLoad.setLayoutParams(paramRelativetxtLoad);
            txtLoad.setText("Loading Ads...");
            txtLoad.setTextColor(Color.parseColor("#FFFFFF"));
            // The size is in dip rather than sp, so the user's font-scale setting does not change
            // it.
            txtLoad.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            rootView.addView(txtLoad);

            setContentView(rootView);
        } catch (Exception e){
        }
    }


}
