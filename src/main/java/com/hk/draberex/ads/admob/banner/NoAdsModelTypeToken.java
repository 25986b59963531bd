/*
 * Gson type token that parses the no_ads_model JSON into a CrossAdModel.
 */
package com.hk.draberex.ads.admob.banner;

import com.google.gson.reflect.TypeToken;

import model.CrossAdModel;

class NoAdsModelTypeToken extends TypeToken<CrossAdModel> {
    public NoAdsModelTypeToken() {
    }
}
