/*
 * Plain holder for a notice's type, title, description and url.
 */
package com.evrebex.lizhi.dao.model;

public class Notice {
    public String type;
    public String title;
    public String description;
    public String url;
}
