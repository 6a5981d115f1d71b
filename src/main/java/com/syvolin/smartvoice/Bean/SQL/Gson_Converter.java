package com.syvolin.smartvoice.Bean.SQL;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a value (ActionBean list, ExecuteBean) as JSON text in one column; null stays null.
 */
public class Gson_Converter<T> implements PropertyConverter<T, String> {
    private final Type type;

    public Gson_Converter(Type type) {
        this.type = type;
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : new Gson().<T>fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
