package app.mvpn.remote;

import app.mvpn.other.SharedPrefsHelper;

import retrofit2.Call;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;

/**
 * Looks up the name of the network (AS) the device is on, at the "url_nd" setting (the account
 * API's url when unset). Answers reach the caller on the main thread.
 */
public class RepositoryNoDe {
    private static RepositoryNoDe repository;

    private final String url;
    private final Api api;

    private RepositoryNoDe(String url) {
        this.url = url;
        api = Repository.retrofit(url, ScalarsConverterFactory.create()).create(Api.class);
    }

    public static synchronized RepositoryNoDe getRepository() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getSharedPrefsHelper();
        String url = prefs.get("url_nd", prefs.get("url"));
        if (repository == null || !repository.url.equals(url)) {
            repository = new RepositoryNoDe(url);
        }
        return repository;
    }

    public void getAsName(CallBackApi<String> callBack) {
        api.asName().enqueue(new Repository.Relay<>(callBack));
    }

    interface Api {
        @GET("asname")
        Call<String> asName();
    }

    /** Same three answers as the account API's. */
    public interface CallBackApi<T> extends Repository.CallBackApi<T> {
    }
}
