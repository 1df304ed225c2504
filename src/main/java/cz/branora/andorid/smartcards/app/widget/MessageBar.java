/*
 * A bar holding a text and two buttons that stays hidden until show() sets the text and a listener
 * and makes it visible. A click on either button calls the listener's positive or negative
 * callback and then hides the bar. Each show call replaces the previous listener.
 */
package cz.branora.andorid.smartcards.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.branora.andorid.smartcards.app.R;

public class MessageBar extends LinearLayout implements View.OnClickListener {

    private OnMessageBarInteractionListener listener;

    public interface OnMessageBarInteractionListener {
    public void onPositiveClick();
    public void onNegativeClick();
    }

    private Context context;

    private TextView text;
    private Button button1;
    private Button button2;

    public MessageBar(Context context) {
        this(context, null);
    }

    public MessageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MessageBar(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    void init(Context context) {
        this.context = context;
        // With this as the root, the layout is attached to the bar itself, so the returned view is
        // the bar.
        View view = inflate(context, R.layout.message_bar_layout, this);
        // The bar starts hidden and appears only through show().
        setVisibility(GONE);

        text = view.findViewById(R.id.text);
        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
    }

    /**
     * textId must be a string resource id.
     */
    public void show (int textId, OnMessageBarInteractionListener listener)
    {
        text.setText(textId);
        this.listener =listener;
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // With no listener, a click still hides the bar.
        if(listener != null)
        {
            switch (v.getId()) {
                case R.id.button1 :
                    listener.onPositiveClick();
                    break;
                case R.id.button2 :
                    listener.onNegativeClick();
                    break;
            }
        }
        // The bar is hidden after every click, whichever button is pressed and after the callback
        // has run.
        setVisibility(GONE);
    }
}
