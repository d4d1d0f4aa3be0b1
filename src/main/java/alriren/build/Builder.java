package alriren.build;

import java.util.Optional;

import javax.swing.UIManager;

/**
 * The builder interface. Implemented by specific interface API
 * creation frameworks.
 *
 */
public interface Builder
{
   /** The method that creates the UI. */
   void buildUI( String rootPath, boolean lookandfeel, boolean makeResources ) throws BuildException;

   /**
    * The method that opens the frame and let the app interact
    * with the user.
    */
   void open() throws Exception;

   /** Accesses the widget with the specified id from the saved IDs. */
   Object widgetAt( String id );

   /** Accesses the application frame object. */
   Object getAppFrame();

   /**
    * Obtains the String for string entry with specified ID
    * from base resource bundle.
    */
   String getProperty( String id );

   /**
    * Obtains the image icon from specified resource bundle
    * with given identification.
    */
   Object getImageIcon( String id );

   /** Get name of Application look and feel. */
   default String getAppLookAndFeel() { return UIManager.getLookAndFeel().getClass().getName(); }

   /** Get name of Bootstrap Application look and feel. */
   default Optional<String> getBootstrapLookAndFeel() { return Optional.empty(); }
}
