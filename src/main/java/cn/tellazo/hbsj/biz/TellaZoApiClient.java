/*
 * Holds one shared Retrofit instance whose HTTP client adds the stored login token to each
 * request, then runs ResponseInterceptor. init must run before getRetrofit, which returns null
 * until then, and each further init call replaces the instance.
 */
package cn.tellazo.hbsj.biz;

import android.content.Context;
import android.text.TextUtils;

import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.data.remote.interceptor.ResponseInterceptor;
import com.ralnoria.common.widget.PreferencesHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端，基础地址取自系统属性 hbsj.base.url
 */
public class TellaZoApiClient {
    private static final TellaZoApiClient ourInstance = new TellaZoApiClient();
    private Retrofit retrofit;

    public static TellaZoApiClient getInstance() {
        return ourInstance;
    }

    public void init(Context ctx) {
        // Application interceptors run in the order added, so the token header is already set when
        // ResponseInterceptor sees the request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constant.READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Constant.WRITE_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read again on every request, so a login or logout takes effect
                    // without rebuilding the client.
                    String token = PreferencesHelper.getInstance().getString(BaseApplication.getAppContext(), "token");
                    Request.Builder builder = chain.request().newBuilder();
                    // With a null or empty stored token the request goes out with no token header
                    // at all.
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(new ResponseInterceptor(ctx))
                .build();
        // With the property unset the base URL falls back to a loopback address; Retrofit rejects
        // a base URL whose path does not end in '/'.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("hbsj.base.url", "http://127.0.0.1:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
