/*
 * Exposes one custom permission name as a string constant, nested under permission.
 */
package co.galtefen;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "co.galtefen.testingstage.permission.C2D_MESSAGE";
  }
}
