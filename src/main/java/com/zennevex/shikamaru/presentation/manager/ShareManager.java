/*
 * Shares content through the WeChat SDK or through the system share chooser. For WeChat, init
 * creates and registers the IWXAPI once and the installed-app check runs next. sendWebPage then
 * builds a webpage message and gets a thumbnail, either downloaded through ImageLoaderManager or
 * taken from the launcher icon. The thumbnail is scaled and PNG-encoded, and send posts the
 * request to a chat or the timeline. A JSCallback, when given, is invoked with a ShareResultType
 * only on the early-failure paths.
 */
package com.zennevex.shikamaru.presentation.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.model.ShareResultType;
import com.zennevex.shikamaru.presentation.model.ShareType;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareManager {

    private static ShareManager instance;
    /**
     * Thumbnails are forced to a 120 by 120 square whatever the source aspect ratio.
     */
    private static final int THUMB_SIZE = 120;
    private static final String WEIXIN_APP_ID = GlobalConstants.WECHAT_APP_ID;


    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }

        return instance;
    }

    /**
     * Stays null until init runs on the first WeChat share and is reused afterwards.
     */
    public IWXAPI api;

    private void init(Context context) {
        // Creation and app-id registration happen once, because later calls find api already set.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
            api.registerApp(WEIXIN_APP_ID);
        }
    }

    /**
     * * 分享
     *
     * @param sceneFlag 0分享到微信好友,1 分享到微信朋友圈
     */
    public void sendToWeiXin(Context context, int sceneFlag, ShareType model) {
        init(context);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有下载微信，无法分享", Toast.LENGTH_SHORT).show();
        } else {
            sendWebPage(context, sceneFlag, model, null);
        }

    }

    /**
     * Works like the three-argument form, but also reports a missing WeChat app to the script
     * callback with a ShareResultType built from 0.
     */
    public void sendToWeiXin(Context context, int sceneFlag, ShareType model, JSCallback callback) {
        init(context);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有下载微信，无法分享", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.invoke(new ShareResultType(0));
            }
        } else {
            sendWebPage(context, sceneFlag, model, callback);
        }

    }

    private void sendWebPage(Context context, int sceneFlag, ShareType model, JSCallback callback) {
        // A null model or an empty url ends the share here with a toast and, if a callback is
        // given, the same failure result.
        if (model == null || TextUtils.isEmpty(model.url)) {

            Toast.makeText(context, "暂时无法分享", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.invoke(new ShareResultType(0));
            }

        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = model.url != null ? model.url : "http://www.qq.com";
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            // An empty title falls back to a fixed title. A null description becomes empty text,
            // while an empty one is kept as is.
            msg.title = !TextUtils.isEmpty(model.title) ? model.title : "小鹿选房";
            msg.description = model.description != null ? model.description : "";
            // With no image url the launcher icon is used and the message is sent at once.
            // Otherwise sending waits for the image loader's callback.
            if (TextUtils.isEmpty(model.imageUrl)) {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                setThumbBitmap(context, bmp, msg);
                send(msg, sceneFlag, callback);
            } else {
                ImageLoaderManager.getInstance().loadImage(context, model.imageUrl, new ImageLoaderManager.ImageLoadCallback() {

                    @Override
                    public void onSuccess(Bitmap bmp) {
                        setThumbBitmap(context, bmp, msg);
                        send(msg, sceneFlag, callback);
                    }

                    @Override
                    public void onFailure() {

                        // A failed download still sends the share, using the launcher icon as the
                        // thumbnail.
                        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                        setThumbBitmap(context, bmp, msg);
                        send(msg, sceneFlag, callback);
                    }
                });
            }
        }
    }

    private void setThumbBitmap(Context context, Bitmap bmp, final WXMediaMessage msg) {
        Bitmap thumbBmp;
        // If scaling throws, for example for a null bitmap, the launcher icon is encoded at its
        // own size instead.
        try {
            thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        } catch (Exception e) {
            thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        msg.thumbData = bmpToByteArray(thumbBmp, true);
    }

    private void send(WXMediaMessage msg, int sceneFlag, JSCallback callback) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Only a flag of 1 selects the timeline; 0 and any other value send to a single chat.
        if (sceneFlag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
        }
        api.sendReq(req);
    }


    private String buildTransaction(final String type) {
        // Makes a request id from the type and the current millisecond time, for example "webpage"
        // and 123456 give "webpage123456".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 系统方法进行 分享
     *
     * @param context
     * @param type
     */
    public void systemShare(Context context, ShareType type) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Only the url is shared, as plain text; the title, description and image are not
        // included.
        shareIntent.putExtra(Intent.EXTRA_TEXT, type.url);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }
}
