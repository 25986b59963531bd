/*
 * Gson type token that makes fromJson in NativeAdLoader return a NativeAdModel.
 */
package com.base.ads.admob.nativead;

import com.google.gson.reflect.TypeToken;

import nativemodel.NativeAdModel;

class NativeAdTypeToken extends TypeToken<NativeAdModel> {
    public NativeAdTypeToken() {}
}
