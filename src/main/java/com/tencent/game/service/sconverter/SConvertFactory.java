/*
 * Retrofit converter factory that hands response bodies to a Gson converter built from the given
 * Gson.
 */
package com.tencent.game.service.sconverter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SConvertFactory extends Converter.Factory {
    private final GsonConverterFactory gsonFactory;

    private SConvertFactory(Gson gson) {
        gsonFactory = GsonConverterFactory.create(gson);
    }

    public static SConvertFactory create(Gson gson) {
        return new SConvertFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gsonFactory.responseBodyConverter(type, annotations, retrofit);
    }
}
