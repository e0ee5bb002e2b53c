package pl.cybero.api;

import com.google.a.f;
import com.google.a.g;

import okhttp3.a.a_2;
import okhttp3.x;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Retrofit requires the base URL to end with a slash. The relative endpoint paths are appended
     * after it.
     */
    private static final String BASE_URL = "https://backend.example/";

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {

        a_2 interceptor = new a_2();
        interceptor.a(a_2.a_3.BASIC);
        x client = new x.a_2().a(interceptor).a();

        final f gson = new g().a("yyyy-MM-dd HH:mm:ss").a().b();

        // Only the first call builds the Retrofit instance. Later calls return it unchanged, so
        // the interceptor and parser made on those calls are not used.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
