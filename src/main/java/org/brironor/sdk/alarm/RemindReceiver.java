/*
 * Turns an alarm broadcast into a system notification. onReceive parses the notify_ext extra,
 * which holds a template JSON chosen by AlarmScheduler. showNotification builds the notification
 * from the template's title, text and image fields, and a tap opens the app's launch activity.
 * Images come from loadBitmap, which uses an already cached download for http URLs and otherwise
 * the app's files directory or assets. While the static disabled flag is set, no notification is
 * shown.
 */
package org.brironor.sdk.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.brironor.base.lib.utils.LibUtils;
import org.brironor.sdk.R;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindReceiver extends BroadcastReceiver {

    private static String TAG = "RemindReceiver";

    /**
     * Checked on each broadcast: while true, alarms still fire but nothing is shown.
     */
    public static boolean disabled;

    /**
     * Only looks for an earlier download, never fetches anything. The file name is the
     * LibUtils.textOfMd5 digest of the URL plus its extension under single_files, so a URL ending
     * in a.png maps to single_files/<digest>.png. Returns null if the URL has no extension,
     * hashing fails or the file is absent; the do-while(false) lets each break jump straight to
     * the return.
     */
    private Bitmap loadCachedBitmap(Context ctx,String imgUrl)
    {
        Bitmap img = null;

        do
        {
            String ext = getImageExtension(imgUrl);

            if (null == ext)
            {
                break;
            }
            String md5;
            try {
                md5 = LibUtils.textOfMd5(imgUrl);
            }catch (Exception e){
                break;
            }
            File file = new File(ctx.getFilesDir(), "single_files/" + md5 + '.' + ext);
            String fileName = null;
            if (file.exists()) {
                fileName = file.getAbsolutePath();
                Log.i(TAG, "file is exist, filePath = " + fileName);
                img = BitmapFactory.decodeFile(fileName);
            }else{
                Log.i(TAG, "file is not exist");
            }

        } while (false);

        return img ;
    }

    private void showNotification(Context context,JSONObject info) {
        int isbigtext = 0 ;
        String descText = "";
        String smallImg = "";
        String largeImg = "";
        String titleText = "";
        try {
            // The keys are read in order and the first missing one throws, leaving later fields at
            // their empty or zero defaults. For example, a template lacking send_img also loses
            // its big image and its big-text flag.
            titleText = info.getString("send_title");
            descText = info.getString("send_details");
            smallImg = info.getString("send_img");
            largeImg = info.getString("send_big_img");
            isbigtext = info.getInt("is_bigtext");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Marks the launch as coming from a local notification.
        notificationIntent.putExtra("local_notice","1");

        // FLAG_ONE_SHOT lets the tap intent be used only once; the request code is a random number
        // from 0 to 99.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) (Math.random() * 100), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The channel is created for every notification; re-creating an existing id does not reset
        // the importance the user may have changed.
        String channelId = createChannel(context,"local_notification", "NOTIFICATION",NotificationManager.IMPORTANCE_HIGH);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channelId)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        if (null != titleText && !titleText.equals("")) {
            builder.setContentTitle(titleText);
        }

        if (null != descText && !descText.equals("")) {
            // An is_bigtext value of 1 shows the full text expanded instead of a single line.
            if(1 == isbigtext){
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(descText));
            }else {
                builder.setContentText(descText);
            }
        }

        if( null != smallImg && !smallImg.equals("") ){
            // The small image becomes the large icon beside the text; the small icon is always the
            // bundled drawable.
            Bitmap smallBM = loadBitmap(context,smallImg);
            if( smallBM != null) {
                builder.setLargeIcon(smallBM);
            }
        }

        if(null != largeImg && !largeImg.equals("") ){
            Bitmap largeBM = loadBitmap(context,largeImg);
            if(largeBM == null){
                Log.i(TAG, "bigLarge BM not EXIST");
            }
            // BigPictureStyle replaces any BigTextStyle set above, so a big image wins over
            // expanded text. Passing null to bigLargeIcon hides the large icon while the
            // notification is expanded.
            if( largeBM != null){
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(largeBM)
                        .bigLargeIcon((Bitmap) null));
            }
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The id is the current time truncated to int, so notifications posted at different
        // milliseconds do not replace each other.
        notificationManager.notify((int)System.currentTimeMillis(), builder.build());

    }

    /**
     * On Android 8.0 and later, registers the channel with lights, badge, vibration and Do Not
     * Disturb bypass, then returns channelId. Earlier versions have no channels and get null.
     */
    private String createChannel(Context context,String channelId, String channelName,int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelName, importance
            );
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            channel.setDescription("NOTIFICATION");
            channel.setVibrationPattern(new long[]{100, 200, 300, 100, 200, 300});
            channel.setBypassDnd(true);
            nm.createNotificationChannel(channel);
            return channelId;
        }else{
            return null;
        }
    }



    private String getImageExtension(String imgUrl)
    {
        String[] contents = imgUrl.split("\\/");

        if (0 == contents.length)
        {
            return null;
        }

        String fileName = contents[contents.length - 1];
        if (null == fileName) {
            return null;
        }

        contents = fileName.split("\\.");

        if (contents.length < 2)
        {
            return null;
        }

        return contents[contents.length - 1];
    }

    /**
     * Paths starting with http only use a cached download. Other paths are tried first as a file
     * relative to the app's files directory, then as an asset with the same name. Any open or
     * decode failure is logged and leaves the result null.
     */
    private Bitmap loadBitmap(Context context,String imgPath) {
        String fileName;
        Bitmap bitmap = null ;
        Log.i(TAG, "imgPath = " + imgPath);

        if (imgPath.startsWith("http"))
        {
            bitmap = loadCachedBitmap(context, imgPath);
        }
        else {
            File file = new File(context.getFilesDir(), imgPath);
            if (file.exists()) {
                fileName = file.getAbsolutePath();
                Log.i(TAG, "getImgFromDesc: picture is exist | path = " + fileName);
                try {
                    InputStream is = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                try {
                    AssetManager assetManager = context.getAssets();
                    InputStream is = assetManager
                            .open(imgPath);


                    if (null != is) {
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    } else {
                        Log.i(TAG, "getImgFromDesc: picture is not exist");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG,"onReceive "  );

        try {
            if( disabled ){
                return ;
            }

            String notifyExt = intent.getStringExtra("notify_ext");

            // Any failure to read or parse the extra is caught below, and the broadcast is dropped
            // without a notification.
            JSONObject jsonObject = new JSONObject(notifyExt);

            showNotification(context,jsonObject);

        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
