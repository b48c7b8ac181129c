package app.callback;

/**
 * Members of an interface are implicitly public abstract. With a single method this can be a
 * lambda target, and adding a second abstract method would break those lambdas.
 */
public interface PermissionResultListener {//implied public abstract
  void onChanged(boolean granted, int requestCode);
}
