// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary), which no registry serves:
// toasts and the plain dialogs the screens ask for. init(Context) gives it the context its toasts need.
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

public class YYSDK {

    public enum YToastEnum {success, err, warn}

    private static final YYSDK ourInstance = new YYSDK();
    private static Context sContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void toast(YToastEnum type, String text) {
        Toast.makeText(sContext, text, type == YToastEnum.err ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showSure(Context context, String title, String message, String cancelWord, String sureWord,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(cancelWord, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelListener.onCancel();
                    }
                })
                .setPositiveButton(sureWord, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmListener.onConfirm();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public void showBottomListMenu(Activity activity, String title, final String[] items, final OnSelectListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelect(which, items[which]);
                    }
                })
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Shows the image file large in a full-screen dialog; with closeOnTap a tap on it closes the dialog.
     */
    public void showBigImg(Activity activity, ImageView from, String path, boolean closeOnTap) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(activity);
        photoView.setImageBitmap(BitmapFactory.decodeFile(path));
        if (closeOnTap) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(photoView);
        dialog.show();
    }
}
