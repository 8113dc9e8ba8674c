/*
 * Serializable wrapper around one image URL string.
 */
package com.lanralor.coach.data;

import java.io.Serializable;

public class PicImageInfo implements Serializable {

    public String imgUrl;

    public PicImageInfo(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
