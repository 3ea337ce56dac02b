/*
 * Shared string constants live in a companion object: the server base URL and the relative
 * endpoint paths used by the Retrofit service, absolute page URLs, social links, a phone number,
 * preference key names and a fixed about text. Because they are const val, the endpoint strings
 * can appear inside the Retrofit annotations in ApiService.
 */
package com.restaurant.banophool.constants

class Constants {

    companion object
    {
        const val LAUNCH_TIME ="LAUNCH_TIME"

        //api calling
        const val BASE_URL = "https://www.restaurant.example/"
        // Relative paths have no leading slash, so Retrofit resolves them under BASE_URL, whose
        // trailing slash keeps its path; for example, REGISTER becomes apiregister.php directly
        // below the site root.
        const val FETCH_DATA ="onlineorder/app_YOUR_APP_ID/mob_api.php/records/frontenddata"
        const val RESERVE_EMAIL_END_POINT = "thankyou_reserve.php"
        // This is an absolute URL that ends in ?, so a query string can be appended; ApiService
        // does not use it.
        const val API_LOGIN_URL = "https://www.restaurant.example/apilogin.php?"
        const val REGISTER ="apiregister.php"
        const val LOGIN ="onlineorder/app_YOUR_APP_ID/api.php/records/register"

        // Stored with the tel: scheme rather than as a bare number.
        const val NUMBER="tel: 01210000000"
        const val ORDER_ONLINE_BASE_URL ="https://www.restaurant.example/onlineorder.php"
        const val REGISTRATION_URL ="https://www.restaurant.example/registration.php"
        const val LOGIN_URL ="https://www.restaurant.example/login.php"
        const val SIGNOUT_URL = "https://www.restaurant.example/signout.php"

        //website url
        const val MONSOON_FACEBOOK = "https://www.facebook.com/examplerestaurant/"
        const val ORBIT_FACEBOOK = "https://www.facebook.com/examplevendor/"
        const val ORBIT_TWITTER = "https://twitter.com/examplevendor/"

        // Stored keys differ from the constant names; for example, USER_ID holds the string
        // USER_EMAIL.
        const val USER_PASSWORD="PASSWORD"
        const val USER_ID="USER_EMAIL"
        const val TEL_NO ="TEL_NO"

        //preference
        const val RESTURENT_INFO = "RESTURENT_INFO"
        const val RESTURENT_TIME="RESTURENT_TIME"
        const val RESTURENT_EMAIL="RESTURENT_EMAIL"
        const val PREF_NAME="INFORMATION"


        // Each pair of \n escapes leaves a blank line between paragraphs.
        const val ABOUT_DATA = "Where subtle ambience with exquisite atmosphere along with" +
                " superb food is matched only, by the personal attention from the staff to complete this experience.\n" +
                "\n" +
                "You will be welcomed in to a relaxed & comfortable surroundings tempted by an unrivalled range of " +
                "authentic and imaginative fusion dishes. Which is prepared by our caring chef using only the highest" +
                " quality ingredients.\n" +
                "\n" +
                "Our approach to healthy eating demands that no artificial colours stock or food additives are used in " +
                "our dishes. Indeed most of the spices we use are freshly ground in our kitchen.\n"
    }
}
