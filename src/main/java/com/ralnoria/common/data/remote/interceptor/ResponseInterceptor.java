/*
 * OkHttp interceptor that reads every response body with a content type and parses it into
 * DataResponse. Any status other than "200" becomes an AppException carrying a message chosen for
 * the current language. Successful responses are passed on with a rebuilt body, and responses
 * without a body or content type go through untouched.
 */
package com.ralnoria.common.data.remote.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralnoria.common.R;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.exception.AppException;
import com.ralnoria.common.util.CommonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @description: response拦截
 */
public class ResponseInterceptor implements Interceptor {

    private Context mContext;

    public ResponseInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A missing chain fails at once with the unknown-request error code.
        if (chain == null) {
            throw new AppException(AppException.CODE_REQUEST_UNKNOWN_ERROR, mContext.getString(R.string.request_exception));
        }
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.body() != null && response.body().contentType() != null) {
            MediaType mediaType = response.body().contentType();
            // string() consumes the body, so a new body is built from the same text and media type
            // for the caller.
            String content = response.body().string();
            ResponseBody responseBody = ResponseBody.create(mediaType, content);
            Gson gson = new GsonBuilder().create();
            TypeAdapter<DataResponse> adapter = gson.getAdapter(TypeToken.get(DataResponse.class));
            DataResponse baseEntity = adapter.fromJson(content);
            if (!"200".equals(baseEntity.code)) {
                // An empty Chinese message falls back to the plain message before the
                // language-specific text is picked.
                if (TextUtils.isEmpty(baseEntity.messageCn)){
                    baseEntity.messageCn = baseEntity.message;
                }
                String message = CommonUtils.getLanguageContent(mContext,baseEntity.messageCn,baseEntity.messageTc,baseEntity.messageEn);
                throw new AppException(baseEntity.code, message);
            }
            return response.newBuilder().body(responseBody).build();
        }
        return response;
    }
}
