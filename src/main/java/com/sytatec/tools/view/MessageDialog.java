package com.sytatec.tools.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中提示框：显示在请求期间，请求结束后关闭
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        this(context, null);
    }

    private MessageDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message == null ? "加载中..." : message);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * @param message 提示文字，null 时为"加载中..."
     */
    public static MessageDialog create(Context context, String message) {
        return new MessageDialog(context, message);
    }

    @Override
    public void show() {
        // A screen that is already closing cannot show a window any more.
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }
}
