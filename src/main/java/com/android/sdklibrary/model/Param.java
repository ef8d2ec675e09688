/*
 * Key/value pair whose value is always stored as a string.
 */
package com.android.sdklibrary.model;

public class Param {

    public Param(){}

    public Param(String key,String value){
        this.key = key;
        // A null value becomes "", so value is never null here.
        if(value==null)value="";
        this.value = value;
    }

    public Param(String key,int value){
        this.key = key;
        // Turned into decimal text, so 42 becomes "42".
        this.value = value+"";
    }

    public Param(String key,long value){
        this.key = key;
        this.value = value+"";
    }

    String key;

    String value;
}
