package com.syvolin.intentsdklibrary.Utils;

// The view library's Gson helper under the name this library's callers import.
public class ArrayGson extends com.youyi.yyviewsdklibrary.ArrayGson {
}
