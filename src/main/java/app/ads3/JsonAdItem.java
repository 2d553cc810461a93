/*
 * Wraps the first entry of a JSON object's "ads" array as ad markup, keeping its placement
 * reference id and its serialized JSON; toAdvertisement reparses that JSON on each call to build a
 * new Advertisement.
 */
package app.ads3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import admarkup.AdMarkup;
import com.vungle.warren.model.Advertisement;

public final class JsonAdItem extends AdMarkup {
    public final String placementReferenceId;
    public final String adMarkup;

    public JsonAdItem(JsonObject obj, String[] referenceIds) {
        this.referenceIds = referenceIds;

        // Only element 0 of "ads" is kept; an empty or missing array makes the constructor throw.
        JsonElement ad = obj.getAsJsonArray("ads").get(0);
        this.placementReferenceId = ad.getAsJsonObject().get("placement_reference_id").getAsString();
        this.adMarkup = ad.getAsJsonObject().toString();
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final String getId() {
        // Builds a full Advertisement from the stored JSON just to read its id, so every call
        // reparses the markup.
        return this.toAdvertisement().getId();
    }

    public final Advertisement toAdvertisement() {
        JsonObject advert = JsonParser.parseString(this.adMarkup).getAsJsonObject();
        Advertisement result = new Advertisement(advert);
        result.i = this.placementReferenceId;
        result.g = true;
        return result;
    }
}
