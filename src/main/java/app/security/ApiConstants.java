package app.security;

public final class ApiConstants {
   public static String apiVersion = "1A";
   public static String legacyApiVersion = "1A";
}
