// Stand-in for the maker's view library (not served by any registry): names the signing certificate to check.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {alijia2021}
