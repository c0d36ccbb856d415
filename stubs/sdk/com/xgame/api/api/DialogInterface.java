package com.xgame.api.api;

import android.app.Activity;
import android.app.AlertDialog;

import com.xgame.api.enums.DialogType;

/**
 * Stand-in for the Imaginecn dialog SDK's dialogs (no Imaginecn server here): building one shows
 * a plain Android dialog of its kind; the exit dialog's Yes finishes the activity.
 */
public class DialogInterface {
    public DialogInterface(Activity activity, DialogType type) {
        System.out.println("stand-in Imaginecn: " + type + " dialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        switch (type) {
            case EXITDIALOG:
                builder.setTitle("Exit the game?")
                        .setPositiveButton("Yes", (dialog, which) -> activity.finish())
                        .setNegativeButton("No", null);
                break;
            case MOREAPPS:
                builder.setTitle("More games").setPositiveButton("Close", null);
                break;
            default:
                builder.setTitle("Welcome").setPositiveButton("Close", null);
        }
        builder.show();
    }
}
