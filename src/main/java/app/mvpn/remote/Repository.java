/*
 * Wraps a Retrofit client for the account API whose base url comes from the "url" setting, and
 * keeps one shared instance that getRepository rebuilds whenever that setting changes. Each public
 * request method reads the cached login token, enqueues the matching Api call and wraps the
 * caller's CallBackApi in a Relay. Relay sorts each answer into success, refusal with the error
 * body as its message, or network failure. Because retrofit installs a main-looper callback
 * executor, those callbacks run on the main thread.
 */
package app.mvpn.remote;

import android.os.Handler;
import android.os.Looper;

import app.mvpn.BuildConfig;
import app.mvpn.model.DialogModel;
import app.mvpn.model.GetInfoModel;
import app.mvpn.model.ServersModel;
import app.mvpn.model.VersionModel;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The account API at the "url" setting. Each request carries the login token; the answer reaches
 * the caller on the main thread.
 */
public class Repository {
    private static Repository repository;

    private final String url;
    private final Api api;

    private Repository(String url) {
        this.url = url;
        // The Gson converter turns each JSON body into the model type declared on the Api method.
        api = retrofit(url, GsonConverterFactory.create()).create(Api.class);
    }

    /** Calls to url whose answers reach their callbacks on the main thread. */
    static Retrofit retrofit(String url, Converter.Factory converter) {
        // Each delivered answer is posted to a Handler on the main looper, so CallBackApi methods
        // may touch views. The converter is a parameter so a caller can choose JSON models or
        // plain strings.
        return new Retrofit.Builder()
                .baseUrl(url)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(converter)
                .build();
    }

    /** The repository of the current url setting. */
    public static synchronized Repository getRepository() {
        String url = SharedPrefsHelper.getSharedPrefsHelper().get("url");
        // Comparing the stored url means a changed setting yields a fresh client on the next call,
        // while an unchanged one reuses the instance; synchronized keeps two threads from building
        // it at once.
        if (repository == null || !repository.url.equals(url)) {
            repository = new Repository(url);
        }
        return repository;
    }

    public static synchronized Repository newRepository() {
        // Unlike getRepository, this replaces the shared instance every time, even when the url is
        // unchanged.
        repository = new Repository(SharedPrefsHelper.getSharedPrefsHelper().get("url"));
        return repository;
    }

    public void StatusResponse(String id, String action, long value, CallBackApi<ServersModel> callBack) {
        // The token is read at each call, so a new login takes effect on the next request without
        // rebuilding the client.
        api.status(token(), id, action, value).enqueue(new Relay<>(callBack));
    }

    public void GetInfo(CallBackApi<GetInfoModel> callBack) {
        api.info(token()).enqueue(new Relay<>(callBack));
    }

    public void Logout() {
        // A null callback makes Relay drop both the answer and any failure, so nothing reports
        // back from logout.
        api.logout(token()).enqueue(new Relay<>(null));
    }

    public void VersionCheck(CallBackApi<VersionModel> callBack) {
        // Sends the installed build's version code as the version query parameter.
        api.version(token(), BuildConfig.VERSION_CODE).enqueue(new Relay<>(callBack));
    }

    public void getDialogs(CallBackApi<List<DialogModel>> callBack) {
        api.dialogs(token()).enqueue(new Relay<>(callBack));
    }

    private static String token() {
        return CacheData.getCacheData().getToken();
    }

    interface Api {
        @FormUrlEncoded
        @POST("status")
        Call<ServersModel> status(@Header("token") String token, @Field("id") String id,
                @Field("action") String action, @Field("value") long value);

        @GET("info")
        Call<GetInfoModel> info(@Header("token") String token);

        @POST("logout")
        Call<ResponseBody> logout(@Header("token") String token);

        @GET("version")
        Call<VersionModel> version(@Header("token") String token, @Query("version") int version);

        @GET("dialogs")
        Call<List<DialogModel>> dialogs(@Header("token") String token);
    }

    public interface CallBackApi<T> {
        void onResponseSuccess(T response);

        /** The API refused the request; the message is its error body. */
        void onResponseFailure(Throwable throwable);

        /** The API could not be reached. */
        void onFailure(Throwable t);
    }

    /** Hands a Retrofit answer to a CallBackApi: success, refusal with its error body, or failure. */
    static final class Relay<T> implements Callback<T> {
        private final CallBackApi<T> callBack;

        Relay(CallBackApi<T> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (callBack == null) {
                return;
            }
            if (response.isSuccessful()) {
                // isSuccessful covers HTTP 2xx; the body may still be null, for example on 204,
                // and is passed on as is.
                callBack.onResponseSuccess(response.body());
                return;
            }
            String body;
            // try-with-resources closes the error body after reading it; a missing body or a read
            // failure both give an empty message, so onResponseFailure still gets a Throwable.
            try (ResponseBody error = response.errorBody()) {
                body = error == null ? "" : error.string();
            } catch (IOException e) {
                body = "";
            }
            callBack.onResponseFailure(new Throwable(body));
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (callBack != null) {
                callBack.onFailure(t);
            }
        }
    }
}
