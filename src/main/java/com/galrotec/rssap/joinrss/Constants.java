/*
 * Holds the endpoint addresses and image folder bases shared by the app's screens;
 * AlreadyRegistered posts to prev_reg.
 */
package com.galrotec.rssap.joinrss;

public class Constants {
    public static String prev_reg="http://portal.example/oldregistration.php";
    public static String new_reg="http://portal.example/newregistration.php";
    public  static String gallery="http://portal.example/gallery.php";
    public static String Interest = "http://portal.example/interest.php";
    public  static  String Event_view = "http://portal.example/count.php";
    public  static  String news = "http://portal.example/news.php";
    public static String gallery_folder="http://portal.example/";
    public static String news_img_folder="http://portal.example/";
    /**
     * Has no initializer, so it stays null until some code assigns it.
     */
    public static String news_folder;



}
