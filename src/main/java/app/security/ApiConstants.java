package app.security;

public final class ApiConstants {
   /**
    * Both version fields currently hold the same value and are mutable statics.
    */
   public static String apiVersion = "1A";
   public static String legacyApiVersion = "1A";
   // The feeds read by the repository; a run or a test may point them at another server.
   public static String newsFeedUrl = "https://blog.example/feeds/posts/default/-/ingreso-solidario-app/news/?alt=rss";
   public static String questionsFeedUrl = "https://feeds.example/feeds/posts/default/-/ingreso-solidario-app/preguntas-frecuentes/?alt=rss";
}
