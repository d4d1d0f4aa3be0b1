package alriren.build;

/** Thrown when a ui document cannot be read or built. */
public class BuildException extends Exception
{
   private static final long serialVersionUID = 1L;

   public BuildException( final String message )
   {
      super( message );
   }

   public BuildException( final String message, final Throwable cause )
   {
      super( message, cause );
   }
}
