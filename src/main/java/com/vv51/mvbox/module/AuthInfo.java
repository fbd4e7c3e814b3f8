/*
 * Holds four auth fields (info text, state, time and type), fills them from a JSON object under
 * one of several key prefixes, writes them back under the unprefixed keys, and sets a matching
 * badge on an ImageView. The two show methods decide visibility from authType. They then call the
 * private icon getters, which look in a static per-authType weak cache and on a miss call
 * loadAuthIcon. That method asks the service container for a configured picture and otherwise
 * falls back to a bundled drawable. Only the four instance fields belong to the serialized state,
 * because static fields are never serialized.
 */
package com.vv51.mvbox.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.levelpic.AuthInfoManager;
import com.vv51.mvbox.levelpic.ConfigService;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

/**
 * The icon caches are static and keyed by authType, so every instance with the same type shares
 * one drawable; entries are weak, so a collected drawable is loaded again.
 */
public class AuthInfo implements Serializable
{
    /**
     * These are plain HashMaps with no locking, so they are meant only for one thread, such as the
     * UI thread.
     */
    private static Map<Integer, WeakReference<Drawable>> iconCache = new HashMap();
    /**
     * Holds the secondary icons that getSecondaryIcon fills; one authType can have an entry here
     * and in iconCache at once, each loaded with its own secondary flag.
     */
    private static Map<Integer, WeakReference<Drawable>> altIconCache = new HashMap();
    /**
     * Any parse method whose info key is missing sets this to null, not back to "", because
     * getString returns null for an absent key; toJson then writes that null.
     */
    private String authInfo = "";
    /**
     * -2 and -1 stand until parseAuth or a setter runs; getIntValue turns a missing field into 0.
     */
    private int authState = -2;
    /**
     * parseGiverAuth never touches this, so after only that parse it keeps whatever it held
     * before, "" on a fresh object.
     */
    private String authTime = "";
    /**
     * Both the initial -1 and a parsed 0 hide the icon in the show methods; only values of 1 or
     * more show it.
     */
    private int authType = -1;

    private static void putAltIconCache(int authType, WeakReference<Drawable> reference)
    {
        altIconCache.put(Integer.valueOf(authType), reference);
    }

    private static void putIconCache(int authType, WeakReference<Drawable> reference)
    {
        iconCache.put(Integer.valueOf(authType), reference);
    }

    // Loads the configured auth picture, falling back to the bundled icons
    private static Drawable loadAuthIcon(int authType, Context context, boolean secondary)
    {
        AuthInfoManager authInfoManager;
        Bitmap bitmap;
        Drawable drawable = null;
        ServiceFactory svFactory = VVApplication.from(context).getServiceContainer();
        if(svFactory != null)
        {
            // Assumes the ConfigService is registered; config 1 is cast to AuthInfoManager.
            authInfoManager = (AuthInfoManager)svFactory.getService(ConfigService.class).getConfig(1);
            if(authInfoManager != null)
            {
                // The context is cast to Activity, so a non-Activity context throws here.
                bitmap = BitmapUtil.loadScaledBitmap(authInfoManager.getAuthPicturePath(authType, secondary), (Activity)context, 1.0f);
                // A null bitmap leaves drawable null, so the bundled fallback below runs exactly
                // as when the service or manager is missing.
                if(bitmap != null)
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        // A bundled icon is used when there is no service, no manager or no bitmap: auth_icon for
        // the secondary icon, otherwise one chosen by authType 0 or any other value.
        if(drawable == null)
        {
            int resId;
            if(secondary)
                resId = R.drawable.auth_icon;
            else
            if(authType == 0)
                resId = R.drawable.authenticated_sign;
            else
                resId = R.drawable.authenticated_sign1;
            drawable = ViewDrawableHelper.getDrawable(context, resId);
        }
        return drawable;
    }

    private Drawable getPrimaryIcon(Context context)
    {
        Drawable drawable = null;
        // Lookup and store both key on the current authType, so changing authType later makes the
        // next call read or fill a different entry.
        WeakReference<Drawable> weakDrawable = getIconCache(this.authType);
        if(weakDrawable != null)
            drawable = (Drawable)weakDrawable.get();
        if(drawable == null)
        {
            drawable = loadAuthIcon(this.authType, context, false);
            // The entry is replaced with a fresh weak reference whenever the old one was missing
            // or cleared.
            putIconCache(this.authType, new WeakReference(drawable));
        }
        return drawable;
    }

    private Drawable getSecondaryIcon(Context context)
    {
        Drawable drawable = null;
        WeakReference<Drawable> weakDrawable = getAltIconCache(this.authType);
        if(weakDrawable != null)
            drawable = (Drawable)weakDrawable.get();
        if(drawable == null)
        {
            // Passes secondary as true, so both the configured picture path and the fallback
            // (auth_icon for every type) differ from those of the primary icon.
            drawable = loadAuthIcon(this.authType, context, true);
            putAltIconCache(this.authType, new WeakReference(drawable));
        }
        return drawable;
    }

    private static WeakReference<Drawable> getAltIconCache(int authType)
    {
        return (WeakReference)altIconCache.get(Integer.valueOf(authType));
    }

    private static WeakReference<Drawable> getIconCache(int authType)
    {
        return (WeakReference)iconCache.get(Integer.valueOf(authType));
    }

    /**
     * Uses the same unprefixed keys that parseAuth reads, so calling parseAuth(toJson(null)) on
     * another instance copies all four fields; the prefixed parse methods cannot read this output.
     */
    public JSONObject toJson(JSONObject json)
    {
        JSONObject jsonObject = json;
        // Writes into the given object when it is not null, so the caller's object is changed and
        // returned.
        if (json == null) {
            jsonObject = new JSONObject();
        }
        jsonObject.put("authInfo", getAuthInfo());
        jsonObject.put("authState", getAuthState());
        jsonObject.put("authTime", getAuthTime());
        jsonObject.put("authType", getAuthType());
        return jsonObject;
    }

    public String getAuthInfo()
    {
        return this.authInfo;
    }

    public void setAuthState(int state)
    {
        this.authState = state;
    }

    /**
     * A view is shown only for authType 1 or more; setVisibility uses the View values 0 for
     * visible and 8 for gone.
     */
    public void showAuthIcon(Context context, ImageView imageView)
    {
        // getPrimaryIcon is reached only here and only for authType 1 or more, so its bundled
        // fallback is always authenticated_sign1 and never the sign for authType 0.
        if (getAuthType() >= 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(getPrimaryIcon(context));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void setAuthInfo(String authInfo)
    {
        this.authInfo = authInfo;
    }

    public int getAuthState()
    {
        return this.authState;
    }

    public void setAuthType(int authType)
    {
        this.authType = authType;
    }

    public void showSecondaryAuthIcon(Context context, ImageView imageView)
    {
        // Same threshold as showAuthIcon, so the two icons are either both available or both
        // hidden for a given authType.
        if (getAuthType() >= 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(getSecondaryIcon(context));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * A null object leaves all fields unchanged; the other parse methods do not check for null.
     */
    public void parseAuth(JSONObject json)
    {
        if (json != null)
        {
            setAuthInfo(json.getString("authInfo"));
            setAuthState(json.getIntValue("authState"));
            setAuthTime(json.getString("authTime"));
            setAuthType(json.getIntValue("authType"));
        }
    }

    public void setAuthTime(String authTime)
    {
        this.authTime = authTime;
    }

    public String getAuthTime()
    {
        return this.authTime;
    }

    /**
     * Reads the same four fields under the zp prefix. Unlike parseAuth there is no null check, so
     * a null json throws NullPointerException at the first getString.
     */
    public void parseZpAuth(JSONObject json)
    {
        setAuthInfo(json.getString("zpAuthInfo"));
        setAuthState(json.getIntValue("zpAuthState"));
        setAuthTime(json.getString("zpAuthTime"));
        setAuthType(json.getIntValue("zpAuthType"));
    }

    public int getAuthType()
    {
        return this.authType;
    }

    /**
     * Uses the byReply prefix. A missing state or type becomes 0 and a missing info or time
     * becomes null.
     */
    public void parseByReplyAuth(JSONObject json)
    {
        setAuthInfo(json.getString("byReplyAuthInfo"));
        setAuthState(json.getIntValue("byReplyAuthState"));
        setAuthTime(json.getString("byReplyAuthTime"));
        setAuthType(json.getIntValue("byReplyAuthType"));
    }

    /**
     * Uses the share prefix, with the same null and default handling as the other prefixed
     * parsers.
     */
    public void parseShareAuth(JSONObject json)
    {
        setAuthInfo(json.getString("shareAuthInfo"));
        setAuthState(json.getIntValue("shareAuthState"));
        setAuthTime(json.getString("shareAuthTime"));
        setAuthType(json.getIntValue("shareAuthType"));
    }

    /**
     * Uses the userAuth prefix. Each call overwrites every field it reads, so only the last parse
     * method called decides the result.
     */
    public void parseUserAuth(JSONObject json)
    {
        setAuthInfo(json.getString("userAuthInfo"));
        setAuthState(json.getIntValue("userAuthState"));
        setAuthTime(json.getString("userAuthTime"));
        setAuthType(json.getIntValue("userAuthType"));
    }

    /**
     * No time key is read, so authTime keeps its previous value.
     */
    public void parseGiverAuth(JSONObject json)
    {
        setAuthInfo(json.getString("giverAuthInfo"));
        setAuthState(json.getIntValue("giverAuthState"));
        setAuthType(json.getIntValue("giverAuthType"));
    }

    /**
     * Uses the sndr prefix and reads all four keys, including the time.
     */
    public void parseSndrAuth(JSONObject json)
    {
        setAuthInfo(json.getString("sndrAuthInfo"));
        setAuthState(json.getIntValue("sndrAuthState"));
        setAuthTime(json.getString("sndrAuthTime"));
        setAuthType(json.getIntValue("sndrAuthType"));
    }

    /**
     * Uses the semi prefix with the same pattern: two getString reads and two getIntValue reads.
     */
    public void parseSemiAuth(JSONObject json)
    {
        setAuthInfo(json.getString("semiAuthInfo"));
        setAuthState(json.getIntValue("semiAuthState"));
        setAuthTime(json.getString("semiAuthTime"));
        setAuthType(json.getIntValue("semiAuthType"));
    }
}
