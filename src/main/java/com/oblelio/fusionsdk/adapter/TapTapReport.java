/*
 * Sends a device activation report once the OAID lookup has finished or its 5-second wait has
 * expired, and the public IP is known. init starts the identifier SDK with this object as
 * listener, starts an IP fetch and schedules the timeout. Each callback sets its flag and calls
 * doTapTapActiveReport, which goes ahead only when the OAID and IP flags are both set. The report
 * gathers Android ID, IMEI, OAID and IP into JSON, flattens it to form-encoded text and posts it
 * on a new thread. A successful reply stores a shared-preferences marker, and later activation
 * reports (event_type 1) are then skipped unless forced.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.net.JyNetUtil;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.deviceutil.DeviceIdUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import w1.PublicIpFetcher;

public class TapTapReport implements IIdentifierListener {
    private SDKtaptapAdapter mAdapter;
    private Activity mActivity;
    private String mIpAddress = "";
    /**
     * Static, so the OAID stored by OnSupport can be read by the static
     * get_androidId_imei_customOaid; it stays empty until OnSupport runs with a non-null supplier.
     */
    static String mOaid = "";
    static String mVaid = "";
    static String mAaid = "";

    /**
     * Gates for doTapTapActiveReport: OAID done or timed out, IP known, and activation already
     * handled.
     */
    boolean mIsGetOaid = false;
    boolean mIsGetIp = false;
    boolean mIsActiveReported = false;

    public boolean isReport() {
        // The platform_tag value is fetched but not used, so this returns true and the isReport
        // checks in doTapTapActiveReport and taptapReport never stop a report.
        mAdapter.getSdkParam("platform_tag");
        return  true;
    }


    public void init(Activity activity, SDKtaptapAdapter adapter){
        mAdapter = adapter;
        mActivity = activity;
        // Passing this makes OnSupport the callback that delivers OAID, VAID and AAID.
        MdidSdkHelper.InitSdk(activity.getApplicationContext(), true, this);



        // The IP may arrive before or after the OAID; setting mIsGetIp alone sends nothing until
        // mIsGetOaid is also set.
        PublicIpFetcher.fetch(new PublicIpFetcher.IpCallback() {
            @Override
            public void onResult(String ip) {
                Log.i("SDK_INFO", "获取到的IP: " + ip);
                mIpAddress = ip;
                mIsGetIp = true;
                doTapTapActiveReport();
            }
        });

        // 超时后不再等待 OAID
        JyUtil.delayCallback(activity, 5000, new JyUtil.JySimpleCallback() {
            @Override
            public void onCallback() {
                // If OnSupport never fires, the report goes out with whatever mOaid holds, which
                // may be empty. If both paths fire, the report is still sent only once.
                mIsGetOaid = true;
                doTapTapActiveReport();
            }


        });
    }

    /**
     * Called from the IP, timeout and OAID callbacks in any order. It returns early until both
     * prerequisites are met, and once the activation report has been sent.
     */
    private void doTapTapActiveReport() {
        if(!mIsGetOaid || !mIsGetIp || mIsActiveReported)
            return;
        // Set before the isReport check and before sending, so a later callback in this session
        // cannot send again, even if this report is skipped or fails.
        mIsActiveReported = true;


        if(!isReport())
            return;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_type", 1);
            // taptapReport adds the device fields and checks the stored activation marker, so a
            // device that has already reported activation sends nothing here.
            taptapReport(jsonObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }


    /**
     * Returns {androidId, imei, oaid} in that order, matching the indexes read in
     * getTapTapReportDeviceInfo. Android ID is read first, so a SecurityException from the IMEI
     * call keeps it and leaves imei empty.
     */
    public  static String[] get_androidId_imei_customOaid(Activity activity) {
        TelephonyManager tm  =  (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        DeviceIdUtil.getInstance().getDeviceId(activity);

        String imei = "";

        String android_id = "";

        String oaid = mOaid;
        try {
            android_id = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // getImei exists from API 26; older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    imei = tm.getImei();
            }else{
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if ("".equals(imei)) {
            imei= "";
        }
        if ("".equals(android_id)) {
            android_id= "";
        }

        if ("".equals(oaid)) {
            oaid= "";
        }

        return new String[]{android_id, imei, oaid};
    }

    public void taptapReport(JSONObject jsonObject) {

        if(!isReport())
            return;

        try {
            int eventType = jsonObject.optInt("event_type", 0);
            boolean is_force_report = jsonObject.optBoolean("is_force_report", false);
            // A missing or non-positive event_type is logged and dropped; only type 1 checks the
            // stored activation marker.
            if(eventType <= 0) {
                JyLog.e("---taptapReport event_type is null");
                return;
            }
            if(eventType == 1) {
                // After an earlier post succeeded the stored value is yes, so activation reports
                // are skipped on later launches; is_force_report true in the input bypasses this.
                if( "yes".equals(JyUtil.getSharedPreferences(mActivity, "is_taptap_report_active")) && !is_force_report) {
                    JyLog.e("---taptapReport is_taptap_report_active is yes");
                    return;
                }
            }

            JSONObject deviceInfo = getTapTapReportDeviceInfo();
            deviceInfo.put("event_type", eventType);
            // Setting the system property fusionsdk.report_url replaces the default endpoint.
            String url = System.getProperty("fusionsdk.report_url", "https://report.example/api/taptapReport.do");
            postJsonToServer(url, deviceInfo);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }


    /**
     * Builds the request body. idfa is always empty, ip is whatever mIpAddress holds (empty before
     * the IP callback), and sign is the current epoch milliseconds as a decimal string.
     */
    public JSONObject getTapTapReportDeviceInfo() {
        String[] arr = get_androidId_imei_customOaid(mActivity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_time",  JyUtil.now());
            jsonObject.put("fs_app_id",  mAdapter.getSdkParam("fs_app_id"));
            jsonObject.put("user_agent",  System.getProperty("http.agent"));
            jsonObject.put("idfa",  "");
            jsonObject.put("anid",  arr[0]);
            jsonObject.put("imei",  arr[1]);
            jsonObject.put("oaid",  arr[2]);
            jsonObject.put("os_type",  "android");
            jsonObject.put("ip",  mIpAddress);
            jsonObject.put("sign",  System.currentTimeMillis() + "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

    public void postJsonToServer(final String urlString, JSONObject jsonObject) {
        try {
            // 转换为 x-www-form-urlencoded 格式
            StringBuilder strParams = new StringBuilder();
            // Each key and value is URL-encoded on its own and pairs are joined with &, in the
            // order keys() yields them. For example, os_type android and event_type 1 give
            // os_type=android&event_type=1.
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);

                if (strParams.length() > 0) {
                    strParams.append("&");
                }
                // 分别编码键和值
                strParams.append(URLEncoder.encode(key, "UTF-8"));
                strParams.append("=");
                strParams.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }

            JyLog.i("---postJsonToServer strParams.toString() = " + strParams.toString());

            // Encoding happens before the thread starts, so encoding errors are thrown on the
            // calling thread and only the request runs in the background.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String postData = strParams.toString();

                    JyNetUtil.postRequest(urlString, new JyRequestCallback() {
                        @Override
                        public boolean onRequestCallback(int requestCode, boolean isSuccess, String str) {
                            JyLog.i("---postJsonToServer onRequestCallback " + requestCode + " " + isSuccess + " " + str);
                            try {
                                // A failed request still counts as success if its body parses as
                                // JSON with code 0. A body that is not JSON is logged, and the
                                // request stays failed.
                                if(!isSuccess) {
                                    JSONObject response = new JSONObject(str);
                                    int code = response.optInt("code", -1);
                                    if(code == 0) {
                                        isSuccess = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if(isSuccess) {
                                // This is the marker taptapReport checks to skip later activation
                                // reports. It is set after any successful post, whatever the event
                                // type.
                                JyUtil.setSharedPreferences(mActivity , "is_taptap_report_active", "yes");
                            }

                            return false;
                        }

                        @Override
                        public void onRequestTimeoutCallback(int requestCode) {
                            JyLog.i("---postJsonToServer onRequestTimeoutCallback");
                        }

                    }, 9997, postData);
                }
            });
            thread.start();



        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 结果回调
     *
     * @param isSupport 是否支持
     * @param idSupplier  获取id的接口
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // With no supplier the OAID flag is not set here, so the report waits for the 5-second
        // timeout.
        if (idSupplier == null) {
            return;
        }
        mOaid = idSupplier.getOAID();
        mVaid = idSupplier.getVAID();
        mAaid = idSupplier.getAAID();
        StringBuilder sb = new StringBuilder();
        sb.append("support: ").append(idSupplier.isSupported() ? "true" : "false").append("\n");
        sb.append("OAID: ").append(mOaid).append("\n");
        sb.append("VAID: ").append(mVaid).append("\n");
        sb.append("AAID: ").append(mAaid).append("\n");
        Log.d("SdkDemo: ", sb.toString());
        onIdsAvalid(sb.toString());

        // Set after the ids are stored, so a report triggered here includes the OAID.
        mIsGetOaid = true;
        doTapTapActiveReport();
    }



    /**
     * 获取ids的回调
     * @param ids
     */
    public void onIdsAvalid(String ids) {
    }
}
