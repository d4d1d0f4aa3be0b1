/*
 * Builds alriren/swing/test from the test class path and checks the widgets, look and feel
 * handling, both resource modes, opening the frame and build failures. Look and feel changes go
 * through UIManager, so they last beyond the test that makes them.
 */
package alriren.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Optional;

import javax.swing.DefaultListModel;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;

import alriren.build.BuildException;

class SwingBuilderTest
{
   private static final String ROOT = "alriren/swing/test";

   /** The listener that the test document's actions name: counts its calls. */
   public static final class Recorder implements ActionListener
   {
      /**
       * Static and shared by every builder, so tests compare counts before and after instead of
       * absolute values.
       */
      static int calls;

      @Override
      public void actionPerformed( final ActionEvent event )
      {
         calls++;
      }
   }

   private static SwingBuilder build( final boolean lookandfeel, final boolean makeResources ) throws BuildException
   {
      final var builder = new SwingBuilder();
      builder.buildUI( ROOT, lookandfeel, makeResources );
      return builder;
   }

   @Test
   void buildsFramesMenusToolbarsActionsAndModels() throws Exception
   {
      final var builder = build( true, true );
      final var frame = builder.getAppFrame();
      assertEquals( "Test App", frame.getTitle() );

      final var bar = frame.getJMenuBar();
      assertEquals( 2, bar.getMenuCount() );
      final var file = bar.getMenu( 0 );
      assertEquals( "File", file.getText() );
      assertEquals( "Open", file.getItem( 0 ).getText() );
      final var recent = assertInstanceOf( JMenu.class, file.getItem( 1 ) );
      // Close appears in both the recent sub menu and the Edit menu because a repeated action id
      // reuses one action.
      assertEquals( "Close", recent.getItem( 0 ).getText() );
      assertEquals( "Edit", bar.getMenu( 1 ).getText() );
      assertEquals( "Close", bar.getMenu( 1 ).getItem( 0 ).getText() );
      // Each action added to a toolbar becomes one button, so two actions give two components.
      assertEquals( 2, ((JToolBar)builder.widgetAt( "tools" )).getComponentCount() );

      final var before = Recorder.calls;
      // Clicking the item fires the action, which forwards to a Recorder created from the
      // document's class name.
      file.getItem( 0 ).doClick();
      assertEquals( before + 1, Recorder.calls );
      assertInstanceOf( DefaultListModel.class, builder.widgetAt( "list" ) );
   }

   @Test
   void setsTheDocumentsLookAndFeelOnlyWhenAsked() throws Exception
   {
      // Metal is set first so that a build with lookandfeel false is seen to leave it in place.
      UIManager.setLookAndFeel( new MetalLookAndFeel() );
      final var metal = MetalLookAndFeel.class.getName();

      final var builder = build( false, true );
      assertEquals( metal, builder.getAppLookAndFeel() );
      // The document's bootstrap look and feel names Metal in this test document.
      assertEquals( Optional.of( metal ), builder.getBootstrapLookAndFeel() );
      assertEquals( "javax.swing.plaf.nimbus.NimbusLookAndFeel", build( true, true ).getAppLookAndFeel() );
   }

   @Test
   void readsResourcesFromDocumentOrBundle() throws Exception
   {
      final var fromDocument = build( false, true );
      assertEquals( "Test App", fromDocument.getProperty( "app" ) );
      // The icon path comes from the document's property and resolves under alriren/swing/.
      assertEquals( 16, fromDocument.getImageIcon( "open.icon" ).getIconWidth() );

      final var fromBundle = build( false, false );
      assertEquals( "Bundle App", fromBundle.getProperty( "app" ) );
      // A key found only in the document's properties is absent when the bundle is used.
      assertNull( fromBundle.getProperty( "file" ) );
   }

   @Test
   void opensTheAppFrame() throws Exception
   {
      final var builder = build( false, true );
      builder.open();
      assertTrue( builder.getAppFrame().isShowing() );
      builder.getAppFrame().dispose();
   }

   @Test
   void missingDocumentOrListenerIsBuildException()
   {
      assertThrows( BuildException.class, () -> new SwingBuilder().buildUI( "alriren/swing/none", false, true ) );
      // The first path has no document; the second names a listener class that cannot be made.
      assertThrows( BuildException.class, () -> new SwingBuilder().buildUI( "alriren/swing/bad", false, true ) );
   }
}
