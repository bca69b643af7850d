/*
 * Static checks on input strings: names and email ids pass when non-empty, mobiles must wholly
 * match Android's phone pattern.
 */
package com.telrevia.boot2.activities.utils;

import android.util.Patterns;

public class Validation {

    public static boolean isValidEmaillId(String email){

        return !email.isEmpty();
    }

    public static boolean isValidName(String name){
        return !name.isEmpty();
    }

    public static boolean isValidMobile(String phone){
        return Patterns.PHONE.matcher(phone).matches();
    }
}
