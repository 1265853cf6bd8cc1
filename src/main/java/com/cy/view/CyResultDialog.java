/*
 * Shows a message in a dialog and, about three seconds after the dialog is constructed, calls the
 * ResultListener with "close". The constructor inflates the layout and starts the countdown.
 * onCreate later attaches that layout, fills in the text and wires the button to this dialog's own
 * onClick.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cy.base.AppConfigs;

public class CyResultDialog extends Dialog implements View.OnClickListener {
   ResultListener resultListener;
   private TimeCount countTimer;
   private Context context;
   private String message;
   private Button resultButton;
   private TextView resultText;
   private View contentView;

   public void onClick(View v) {
   }

   /**
    * Runs when the dialog is first shown. The layout was already inflated in the constructor, so
    * view ids can only be looked up after setContentView attaches it.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.contentView);
      this.resultButton = (Button)this.findViewById(AppConfigs.getResId(this.context, "resultbutton", "id"));
      this.resultText = (TextView)this.findViewById(AppConfigs.getResId(this.context, "result", "id"));
      this.resultText.setText(this.message);
      this.resultButton.setOnClickListener(this);
   }

   public CyResultDialog(Context context, int theme, String message, ResultListener resultListener) {
      super(context, theme);
      this.context = context;
      this.message = message;
      this.resultListener = resultListener;
      this.contentView = LayoutInflater.from(context).inflate(AppConfigs.getResId(context, "cyrecharge_result", "layout"), null);
      // Because the timer starts here, the 3000 ms countdown runs from construction, whether or
      // not the dialog is shown. onTick is empty, so only onFinish at the end matters.
      this.countTimer = new TimeCount(3000L, 1000L);
      this.countTimer.start();
   }

   public interface ResultListener {
      void onClick(String s);
   }

   class TimeCount extends CountDownTimer {
      public TimeCount(long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
      }

      public void onFinish() {
         // resultListener is used without a null check, so it must be non-null.
         CyResultDialog.this.resultListener.onClick("close");
      }

      public void onTick(long millisUntilFinished) {
      }
   }
}
