package app.slideshow.config;

import app.rest.annotation.BodyParam;
import app.rest.annotation.Endpoint;
import app.rest.annotation.RequestHeaders;

import com.google.gson.JsonObject;

import app.rest.ApiCall;

public interface ApiClient {

    @RequestHeaders("Content-Type: application/json")
    @Endpoint("/android/v1/config/vu_pito")
    ApiCall<JsonObject> fetchAppConfig(@BodyParam JsonObject body);

    @RequestHeaders("Content-Type: application/json")
    @Endpoint("/android/v1/particle/getSlideShowParticle")
    ApiCall<JsonObject> fetchSlideShowParticles(@BodyParam JsonObject body);

    @RequestHeaders("Content-Type: application/json")
    @Endpoint("/android/v1/banner/getMyBanners")
    ApiCall<JsonObject> fetchMyBanners(@BodyParam JsonObject body);
}
