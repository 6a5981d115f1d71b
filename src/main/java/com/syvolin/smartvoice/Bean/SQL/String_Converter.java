package com.syvolin.smartvoice.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a List<String> as one JSON array string. A null list is written as null; an empty list
 * is written as "[]" and reads back as an empty list.
 */
public class String_Converter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }else {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }else {
            return new Gson().toJson(entityProperty);
        }
    }
}
