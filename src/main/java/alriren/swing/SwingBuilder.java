/*
 * Finds the ui document on the class path, reads it through Util.loadUI, optionally sets its look
 * and feel, and fills a resource map from the document's property elements or from a
 * ResourceBundle at the same path, before it walks the tree with SwingVisitor. The visitor passes
 * each new widget down as the parent of the elements below it and records frames, bars, menus,
 * actions and models in one map keyed by id, which widgetAt reads. buildUI must run before the
 * other methods, since they read the fields it sets; open packs and shows the frame of the first
 * view.
 */
package alriren.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import alriren.build.AbstractVisitor;
import alriren.build.BuildException;
import alriren.build.Builder;
import alriren.build.Util;
import alriren.build.VisitableAction;
import alriren.build.VisitableMenu;
import alriren.build.VisitableMenubar;
import alriren.build.VisitableModel;
import alriren.build.VisitableProperty;
import alriren.build.VisitableToolbar;
import alriren.build.VisitableUi;
import alriren.build.VisitableView;

/**
 * Builds a Swing interface from a ui document on the class path. Frames, bars, menus, actions and
 * models are saved under their ids.
 */
public class SwingBuilder implements Builder
{
   /**
    * Both the document and the classes named in it resolve through this loader, so paths are
    * class-path names without a leading slash.
    */
   private static final ClassLoader LOADER = SwingBuilder.class.getClassLoader();

   /**
    * A repeated id overwrites the earlier entry, except that actions are looked up first and
    * reused.
    */
   private final Map<String, Object> widgets = new HashMap<>();

   private final Map<String, String> resources = new HashMap<>();

   private String folder;

   private VisitableUi ui;

   private JFrame appFrame;

   @Override
   public void buildUI( final String rootPath, final boolean lookandfeel, final boolean makeResources ) throws BuildException
   {
      final var url = LOADER.getResource( rootPath + ".xml" );

      if( url == null )
         throw new BuildException( "UI document not found: " + rootPath + ".xml" );

      // Outside the try, so a BuildException from loading passes through unwrapped.
      this.ui = Util.loadUI( url );
      // Keeps everything up to and including the last slash: alriren/example/demo gives
      // alriren/example/, and a path without a slash gives an empty prefix since lastIndexOf
      // returns -1.
      this.folder = rootPath.substring( 0, rootPath.lastIndexOf( '/' ) + 1 );

      try
      {
         // The look and feel is set before any widget is made.
         if( lookandfeel && this.ui.getLookandfeel() != null )
            UIManager.setLookAndFeel( this.ui.getLookandfeel() );

         if( makeResources )
         {
            // Only direct children of ui are read; with a repeated id the later value wins.
            for( final var entry : this.ui.getContent() )
            {
               if( entry instanceof final VisitableProperty property )
                  this.resources.put( property.getId(), property.getValue() );
            }
         }
         else
         {
            // The root path serves as the bundle's base name, so a missing bundle throws
            // MissingResourceException, which the last catch wraps; in this mode the document's
            // properties are ignored.
            final var bundle = ResourceBundle.getBundle( rootPath );

            for( final var key : bundle.keySet() )
               this.resources.put( key, bundle.getString( key ) );
         }

         this.ui.accept( new SwingVisitor(), null );
      }
      catch( final BuildException exc )
      {
         throw exc;
      }
      catch( final Exception exc )
      {
         throw new BuildException( "Failed to build ui " + rootPath + ": " + exc, exc );
      }
   }

   @Override
   public void open()
   {
      this.appFrame.pack();
      this.appFrame.setVisible( true );
   }

   @Override
   public Object widgetAt( final String id )
   {
      return this.widgets.get( id );
   }

   @Override
   public JFrame getAppFrame()
   {
      return this.appFrame;
   }

   @Override
   public String getProperty( final String id )
   {
      return this.resources.get( id );
   }

   @Override
   public ImageIcon getImageIcon( final String id )
   {
      // The property names the image relative to the document's folder.
      final var path = getProperty( id );
      // No property, or no resource behind it, gives null rather than an exception.
      final var url = path == null ? null : LOADER.getResource( this.folder + path );

      return url == null ? null : new ImageIcon( url );
   }

   @Override
   public Optional<String> getBootstrapLookAndFeel()
   {
      return Optional.ofNullable( this.ui.getBootstraplookandfeel() );
   }

   private static Object newInstance( final String className ) throws Exception
   {
      // Initializes the class and needs a public no-argument constructor; any failure reaches
      // buildUI's catch.
      return Class.forName( className, true, LOADER ).getConstructor().newInstance();
   }

   /** Makes the widgets; data is the parent widget. */
   private final class SwingVisitor extends AbstractVisitor
   {
      @Override
      public Object visit( final VisitableView entry, final Object data ) throws Exception
      {
         // The title is the resource under the view's id, null when none is set.
         final var frame = new JFrame( getProperty( entry.getId() ) );
         frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );

         // The first view is the application frame.
         if( appFrame == null )
            appFrame = frame;

         widgets.put( entry.getId(), frame );

         // The frame becomes the data for the children, so menubars and toolbars can attach to it.
         return super.visit( entry, frame );
      }

      @Override
      public Object visit( final VisitableMenubar entry, final Object data ) throws Exception
      {
         final var bar = new JMenuBar();
         ((JFrame)data).setJMenuBar( bar );
         widgets.put( entry.getId(), bar );

         return super.visit( entry, bar );
      }

      @Override
      public Object visit( final VisitableMenu entry, final Object data ) throws Exception
      {
         final var menu = new JMenu( getProperty( entry.getId() ) );
         ((Container)data).add( menu );
         widgets.put( entry.getId(), menu );

         // Nested menus and actions get this menu as their parent; a menu's own parent is a menu
         // bar or a menu, both Containers.
         return super.visit( entry, menu );
      }

      @Override
      public Object visit( final VisitableToolbar entry, final Object data ) throws Exception
      {
         final var bar = new JToolBar();
         ((JFrame)data).getContentPane().add( bar, BorderLayout.NORTH );
         widgets.put( entry.getId(), bar );

         return super.visit( entry, bar );
      }

      @Override
      public Object visit( final VisitableAction entry, final Object data ) throws Exception
      {
         // An action inside a menu or toolbar uses the one already made under its id.
         var action = (Action)widgets.get( entry.getId() );

         if( action == null )
         {
            final var listener = (ActionListener)newInstance( entry.getClazz() );
            // The icon attribute is a resource key whose value is the image path.
            final var icon = entry.getIcon() == null ? null : getImageIcon( entry.getIcon() );

            action = new AbstractAction( getProperty( entry.getId() ), icon )
            {
               private static final long serialVersionUID = 1L;

               @Override
               public void actionPerformed( final ActionEvent event )
               {
                  listener.actionPerformed( event );
               }
            };
            widgets.put( entry.getId(), action );
         }

         // Any other parent only registers the action, as for an action that stands outside menus
         // and toolbars.
         if( data instanceof final JMenu menu )
            menu.add( action );
         else if( data instanceof final JToolBar bar )
            bar.add( action );

         return action;
      }

      @Override
      public Object visit( final VisitableModel entry, final Object data ) throws Exception
      {
         final var model = newInstance( entry.getClazz() );
         widgets.put( entry.getId(), model );

         return model;
      }
   }
}
