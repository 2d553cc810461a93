/*
 * Retrofit declarations for three POST endpoints, each sending a Gson JSON body with a JSON
 * content type and returning a Call of JsonObject. A request runs only when the caller executes or
 * enqueues the returned Call.
 */
package app.slideshow.config;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;

import retrofit2.Call;

public interface ApiClient {

    @Headers("Content-Type: application/json")
    @POST("/android/v1/config/vu_pito")
    Call<JsonObject> fetchAppConfig(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("/android/v1/particle/getSlideShowParticle")
    Call<JsonObject> fetchSlideShowParticles(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("/android/v1/banner/getMyBanners")
    Call<JsonObject> fetchMyBanners(@Body JsonObject body);
}
