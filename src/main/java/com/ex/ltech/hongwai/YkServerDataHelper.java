/*
 * Sends insert, query, delete and update requests for one-key remote data to a single server
 * table. Each request first runs a token-expiry check and then makes the HTTP call inside the
 * Runnable it hands over. Request bodies are string maps built by the nested builder. Insert and
 * query parse the JSON reply with Gson and pass the result to an optional callback. Delete and
 * update report nothing back to the caller.
 */
package com.ex.ltech.hongwai;

import com.ex.ltech.hongwai.vo.YkServerDataListVo;
import com.ex.ltech.hongwai.vo.YkServerDataVo;
import com.google.gson.Gson;

import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.http.TokenManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class YkServerDataHelper {
    /**
     * Every request in this class targets this one table.
     */
    private static final String TABLE_NAME = "ir_user";   // 表名

    /**
     * These keys name the fields in the request map; the builder writes values under them.
     */
    private static final String DEVICE_TYPE = "deviceType";       // 设备类型
    private static final String IR_ID = "irId";         // 设备id
    private static final String IR_NAME = "irName";     // 设备名称
    private static final String BRAND_ID = "brandId";   // 品牌
    private static final String AREA_ID = "areaId";
    private static final String AC_STATUS = "acStatus";


    /**
     * 上传一键遥控数据到服务器
     */
    public static void insertYkData2Server(final Map<String, String> params, final InsertYkDataCallback callback) {

        // The HTTP call sits inside the Runnable given to checkTokenExpire, so it starts only if
        // and when TokenManager runs that Runnable.
        TokenManager.getInstance().checkTokenExpire(new Runnable() {
            public void run() {

                HttpManage.getInstance().createData(TABLE_NAME, params, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // The reply is parsed before the null check, so parsing happens even when
                        // no callback is given; only the new row's objectId is passed on.
                        YkServerDataVo vo = new Gson().fromJson(response, YkServerDataVo.class);
                        //插入数据
                        if (callback != null) {
                            callback.onInsertSuccess(vo.getObjectId());
                        }
                    }

                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        System.out.println();
                    }
                });
            }
        });

    }

    /**
     * 获取一键遥控数据
     */
    public static void queryYkDataFromServer(final QueryYkDataCallback callback) {
        TokenManager.getInstance().checkTokenExpire(new Runnable() {
            public void run() {

                HttpManage.getInstance().queryData(TABLE_NAME, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        if (callback != null) {
                            // Here parsing happens only when a callback exists, and the whole list
                            // value object goes to the caller.
                            YkServerDataListVo vo = new Gson().fromJson(response, YkServerDataListVo.class);
                            //读取数据
                            callback.onQuerySuccess(vo);
                        }
                    }

                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        if (callback != null) {
                            // The caller learns only that the query failed; the headers and error
                            // object are not passed on.
                            callback.onQueryFail();
                        }
                    }
                });
            }
        });
    }

    /**
     * 删除一键遥控数据
     */
    public static void deleteYkDataFromServer(final String objectId) {
        TokenManager.getInstance().checkTokenExpire(new Runnable() {
            public void run() {
                // The objectId chooses the row to delete, normally the value returned by
                // onInsertSuccess.
                HttpManage.getInstance().deleteData(TABLE_NAME, objectId, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                    }

                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {

                    }
                });
            }
        });

    }

    /**
     * 更新数据
     */
    public static void updateYkData2Server(final String objectId, final Map<String, String> params) {
        TokenManager.getInstance().checkTokenExpire(new Runnable() {
            public void run() {

                // Sends the given field map for the row identified by objectId.
                HttpManage.getInstance().updateData(TABLE_NAME, objectId, params, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response) {

                    }

                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {

                    }
                });
            }
        });

    }

    /**
     * 获取数据回调接口
     */
    public interface QueryYkDataCallback {
        /**
         * Called on a successful query with the parsed list.
         */
        void onQuerySuccess(YkServerDataListVo result);

        void onQueryFail();
    }

    /**
     * 插入数据回调接口
     */
    public interface InsertYkDataCallback {
        /**
         * Receives the server-assigned id of the inserted row, which delete and update need later.
         */
        void onInsertSuccess(String objectId);
    }

    /**
     * 生成插入数据的request参数
     */
    public static class YkDataParamsBuilder {
        /**
         * Each builder owns its own map; calling the same setter again overwrites the earlier
         * value for that key.
         */
        private Map<String, String> params;

        public YkDataParamsBuilder() {
            params = new HashMap<String, String>();
        }

        public YkDataParamsBuilder irId(int irId) {
            // Integers are stored as decimal text, for example irId 12 becomes "12".
            params.put(YkServerDataHelper.IR_ID, irId + "");
            return this;
        }

        public YkDataParamsBuilder irName(String irName) {
            // String fields are stored as given, and HashMap also accepts a null value here.
            params.put(YkServerDataHelper.IR_NAME, irName);
            return this;
        }

        public YkDataParamsBuilder deviceType(int deviceType) {
            params.put(YkServerDataHelper.DEVICE_TYPE, deviceType + "");
            return this;
        }

        public YkDataParamsBuilder brandId(int brandId) {
            params.put(YkServerDataHelper.BRAND_ID, brandId + "");
            return this;
        }

        public YkDataParamsBuilder areaId(int areaId) {
            params.put(YkServerDataHelper.AREA_ID, areaId + "");
            return this;
        }

        public YkDataParamsBuilder acStatus(String acStatus) {
            params.put(YkServerDataHelper.AC_STATUS, acStatus);
            return this;
        }

        /**
         * Returns the builder's own map rather than a copy, so later setter calls on this builder
         * also change the returned map.
         */
        public Map<String, String> build() {
            return params;
        }
    }
}
