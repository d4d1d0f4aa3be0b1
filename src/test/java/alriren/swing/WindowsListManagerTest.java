/*
 * Drives a WindowsListManager on a shown frame, doing every Swing call on the event thread. The
 * menu's item at index 0 is fixed, and the entries after it must follow the desktop's internal
 * frames: newest shown first, retitled in place, dropped when hidden or closed. The arrange tests
 * open the modal dialog and answer it from a timer, then compare frame bounds as sets, so the
 * order in which frames are placed does not matter.
 */
package alriren.swing;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A manager joined to a desktop and a window menu with one fixed item, as the example joins them. */
class WindowsListManagerTest
{
   private final JDesktopPane desktop = new JDesktopPane();

   private final JMenu menu = new JMenu( "Fenster" );

   private final JFrame window = new JFrame();

   private WindowsListManager manager;

   @BeforeEach
   void join() throws Exception
   {
      onEdt( () ->
      {
         this.desktop.setPreferredSize( new Dimension( 900, 600 ) );
         this.menu.add( new JMenuItem( "Anordnen" ) );
         this.window.getContentPane().add( this.desktop, BorderLayout.CENTER );
         this.manager = new WindowsListManager( this.desktop, this.menu ).init();
         // Packing gives the desktop its preferred width of 900, which the arrange expectations
         // split into columns 300 wide.
         this.window.pack();
         this.window.setVisible( true );
      } );
   }

   @AfterEach
   void close() throws Exception
   {
      onEdt( this.window::dispose );
   }

   /** Runs the task on the event thread, then lets the component events it posted be handled. */
   private static void onEdt( final Runnable task ) throws Exception
   {
      SwingUtilities.invokeAndWait( task );
      // Events posted while the task ran are queued ahead of this empty task, so once it returns
      // the manager has handled them.
      SwingUtilities.invokeAndWait( () -> {} );
   }

   private JInternalFrame addFrame( final String title ) throws Exception
   {
      final var frame = new JInternalFrame( title, true, true, true, true );
      onEdt( () ->
      {
         frame.setBounds( 10, 10, 200, 100 );
         this.desktop.add( frame );
         frame.setVisible( true );
      } );
      return frame;
   }

   /** The texts of the entries after the fixed item. */
   private List<String> entries()
   {
      final var texts = new ArrayList<String>();

      // Starts at 1 to skip the fixed item.
      for( var i = 1; i < this.menu.getItemCount(); i++ )
         texts.add( this.menu.getItem( i ).getText() );

      return texts;
   }

   /** Opens the arrange dialog and, while it blocks, presses the named buttons from a timer. */
   private void arrange( final String layout, final String button ) throws Exception
   {
      // The modal dialog runs its own event loop on the event thread, so the timer keeps firing
      // while doArrange blocks; it stops at the first showing dialog, picks the layout and presses
      // the button, after which doArrange returns.
      final var timer = new Timer( 50, null );
      timer.addActionListener( event ->
      {
         for( final var open : Window.getWindows() )
         {
            if( open instanceof final JDialog dialog && dialog.isShowing() )
            {
               timer.stop();
               find( dialog, layout ).doClick();
               find( dialog, button ).doClick();
            }
         }
      } );
      timer.start();
      onEdt( this.manager::doArrange );
   }

   /**
    * Depth-first search for the first button whose text matches exactly; null if none.
    */
   private static AbstractButton find( final Container parent, final String text )
   {
      for( final var child : parent.getComponents() )
      {
         if( child instanceof final AbstractButton button && text.equals( button.getText() ) )
            return button;

         final var found = child instanceof final Container container ? find( container, text ) : null;

         if( found != null )
            return found;
      }

      return null;
   }

   private static Set<Rectangle> bounds( final JInternalFrame... frames )
   {
      return Stream.of( frames ).map( JInternalFrame::getBounds ).collect( Collectors.toSet() );
   }

   @Test
   void windowMenuFollowsTheDesktop() throws Exception
   {
      final var one = addFrame( "Eins" );
      final var two = addFrame( "Zwei" );
      // Zwei was shown last, so it comes first.
      assertEquals( List.of( "Zwei", "Eins" ), entries() );
      assertInstanceOf( JCheckBoxMenuItem.class, this.menu.getItem( 1 ) );

      // A new title changes the entry's text without moving it.
      onEdt( () -> one.setTitle( "Erstes" ) );
      assertEquals( List.of( "Zwei", "Erstes" ), entries() );

      onEdt( () -> one.setVisible( false ) );
      assertEquals( List.of( "Zwei" ), entries() );
      onEdt( () -> one.setVisible( true ) );
      // Showing a hidden frame again puts its entry at the top.
      assertEquals( List.of( "Erstes", "Zwei" ), entries() );

      assertFalse( two.isSelected() );
      // Index 2 is now Zwei, so clicking it selects that frame.
      onEdt( this.menu.getItem( 2 )::doClick );
      assertTrue( two.isSelected() );

      onEdt( two::doDefaultCloseAction );
      assertEquals( List.of( "Erstes" ), entries() );
      onEdt( () -> two.setVisible( true ) );
      // Closing disposes the frame and takes it off the desktop, so making it visible again adds
      // no entry.
      assertEquals( List.of( "Erstes" ), entries() );
   }

   @Test
   void arrangesTheVisibleFrames() throws Exception
   {
      final var frames = new JInternalFrame[] { addFrame( "1" ), addFrame( "2" ), addFrame( "3" ) };
      // setMaximum declares PropertyVetoException, hence the wrapper; the maximized frame checks
      // that arranging restores it.
      onEdt( () -> assertDoesNotThrow( () -> frames[1].setMaximum( true ) ) );
      final var height = this.desktop.getHeight();

      arrange( "Vertikal", "OK" );
      assertFalse( frames[1].isMaximum() );
      // Vertical with three frames: 900 / 3 = 300 wide each, at full desktop height.
      assertEquals( Set.of( new Rectangle( 0, 0, 300, height ), new Rectangle( 300, 0, 300, height ),
                            new Rectangle( 600, 0, 300, height ) ), bounds( frames ) );

      final var before = bounds( frames );
      arrange( "Horizontal", "Abbrechen" );
      // Cancelling leaves every bound unchanged.
      assertEquals( before, bounds( frames ) );

      final var five = new JInternalFrame[] { frames[0], frames[1], frames[2], addFrame( "4" ), addFrame( "5" ) };
      final var half = height / 2;
      arrange( "Unterteilt", "OK" );
      // Tiled with five frames: three columns 300 wide, the first holding one frame at full height
      // and the other two holding two frames each at half the height; a height of 600 gives halves
      // of 300.
      assertEquals( Set.of( new Rectangle( 0, 0, 300, height ),
                            new Rectangle( 300, 0, 300, half ), new Rectangle( 300, half, 300, half ),
                            new Rectangle( 600, 0, 300, half ), new Rectangle( 600, half, 300, half ) ), bounds( five ) );
   }
}
