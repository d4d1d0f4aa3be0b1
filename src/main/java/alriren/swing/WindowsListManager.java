/*
 * Keeps a menu of check-box entries in step with the internal frames of a desktop pane, and tiles
 * those frames on request. After construction, init() must be called to register the container
 * listener. Each internal frame added to the desktop then gets a menu entry plus property,
 * component and internal-frame listeners, which update the entry and the recent set and are
 * removed again when the frame closes. doArrange opens a modal dialog whose OK button stores the
 * chosen Oriantation and calls arrange. arrange lays out the frames in recent order with one of
 * four layout helpers.
 */
package alriren.swing;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WindowsListManager
{
   private static final Logger logger = LoggerFactory.getLogger( WindowsListManager.class );

   public enum Oriantation{ NONE, SUBDEVIDED, HORIZONTAL, VERTICAL, OVERLAPED }

   /**
    * Step added to x and y for each further frame in the overlapped cascade.
    */
   private static final int X_OFFSET = 20;

   private static final int Y_OFFSET = 20;

   /**
    * Holds every registered frame. Because add returns false for a known frame, a frame added to
    * the desktop twice gets only one entry; closing the frame removes it so it can register again.
    */
   final Set<Component> windows = new HashSet<>();

   /**
    * Insertion order is the arrangement order. Activation moves a frame to the end, and hidden or
    * iconified frames are dropped, so they are left out of arrange.
    */
   final Set<JInternalFrame> recent = new LinkedHashSet<>();

   private final JDesktopPane desktop;

   private final JMenu menu;

   /**
    * Number of menu items present at construction. Every entry is inserted at this index, so
    * entries follow those items, with the newest entry first.
    */
   private final int offset;

   /**
    * Starts as SUBDEVIDED and changes only through the dialog's OK button.
    */
   private Oriantation arrangement = Oriantation.SUBDEVIDED;

   public WindowsListManager( final JDesktopPane desktop, final JMenu menu )
   {
      this.desktop = desktop;
      this.menu = menu;
      this.offset = this.menu.getMenuComponentCount();
   }

   public WindowsListManager init()
   {
      this.desktop.addContainerListener( new DesktopContainerAdapter() );

      return this;
   }

   private final class DesktopContainerAdapter extends ContainerAdapter
   {
      @Override
      public void componentAdded( final ContainerEvent event )
      {
         // Only internal frames are tracked, and only on their first registration.
         if( event.getChild() instanceof final JInternalFrame frame && WindowsListManager.this.windows.add( frame ) )
         {
            final var listEntry = new JCheckBoxMenuItem();
            final var name = frame.getTitle();
            final var icon = frame.getFrameIcon();

            // The action restores and selects the frame. If a veto interrupts these steps, the
            // remaining ones are skipped and the veto is only logged, but toFront still runs.
            listEntry.setAction
            (
               new AbstractAction( name, icon )
               {
                  private static final long serialVersionUID = 1L;

                  @Override
                  public void actionPerformed( final ActionEvent event )
                  {
                     try
                     {
                        frame.setIcon( false );
                        frame.setSelected( true );
                        frame.setVisible( true );
                        listEntry.setState( true );
                     }
                     catch( final PropertyVetoException ignored )
                     {
                        handleIgnoredException( ignored );
                     }

                     frame.toFront();
                  }
               }
            );

            final PropertyChangeListener propListener = ( final PropertyChangeEvent propertyEvent ) ->
            {
               final var property = propertyEvent.getPropertyName();

               // The entry follows the frame's title and icon.
               if( JInternalFrame.TITLE_PROPERTY.equals( property ) )
                  listEntry.getAction().putValue( Action.NAME, frame.getTitle() );

               if( JInternalFrame.FRAME_ICON_PROPERTY.equals( property ) )
                  listEntry.getAction().putValue( Action.SMALL_ICON, frame.getFrameIcon() );
            };

            // Hiding takes the entry out of the menu and the frame out of arrangement. Showing
            // puts both back.
            final ComponentListener compListener = new ComponentAdapter()
            {
               @Override
               public void componentHidden( final ComponentEvent event )
               {
                  removeFromMenu( listEntry );
                  recent.remove( frame );
               }

               @Override
               public void componentShown( final ComponentEvent event )
               {
                  recent.add( frame );

                  // The entry may already be in the menu, because it is inserted right after
                  // registration, so it is added only when absent to avoid a duplicate.
                  if( !menu.isMenuComponent( listEntry ) )
                     addToMenu( listEntry );
               }
            };

            frame.addPropertyChangeListener( propListener );
            frame.addComponentListener( compListener );

            frame.addInternalFrameListener
            (
               new InternalFrameAdapter()
               {
                  @Override
                  public void internalFrameOpened( final InternalFrameEvent event )
                  {
                     addRecentFrameFromEvent( event );
                  }

                  @Override
                  public void internalFrameClosed( final InternalFrameEvent event )
                  {
                     // This is the same frame as the outer variable. Removing all three listeners
                     // and both set memberships leaves nothing of this manager attached to the
                     // closed frame.
                     final var frame = event.getInternalFrame();
                     windows.remove( frame );
                     removeFromMenu( listEntry );
                     recent.remove( frame );
                     frame.removeInternalFrameListener( this );
                     frame.removeComponentListener( compListener );
                     frame.removePropertyChangeListener( propListener );
                  }

                  @Override
                  public void internalFrameActivated( final InternalFrameEvent event )
                  {
                     listEntry.setState( true );
                     final var iframe = event.getInternalFrame();
                     // Remove then add moves the frame to the end of the LinkedHashSet, so the
                     // most recently activated frame is placed last by arrange.
                     recent.remove( iframe );
                     recent.add( iframe );
                  }

                  @Override
                  public void internalFrameDeactivated( final InternalFrameEvent event )
                  {
                     listEntry.setState( false );
                  }

                  @Override
                  public void internalFrameIconified( final InternalFrameEvent event )
                  {
                     recent.remove( event.getInternalFrame() );
                  }

                  @Override
                  public void internalFrameDeiconified( final InternalFrameEvent event )
                  {
                     addRecentFrameFromEvent( event );
                  }

                  private void addRecentFrameFromEvent( final InternalFrameEvent event )
                  {
                     recent.add( event.getInternalFrame() );
                  }
               }
            );

            // The entry is added at once, before the frame is shown.
            addToMenu( listEntry );
         }
      }
   }

   /**
    * The layout changes only if the user confirms with OK in the dialog.
    */
   public void doArrange()
   {
      arrangeWindowsDialog();
   }

   private void arrange()
   {
      // Takes a snapshot of the recent order. Maximized frames are restored first so that they
      // leave the maximized state before new bounds are applied.
      final var frames = this.recent.toArray( JInternalFrame[]::new );

      for( final var frame : frames )
      {
         if( frame.isMaximum() )
         {
            try
            {
               frame.setMaximum( false );
            }
            catch( final PropertyVetoException ignored )
            {
               handleIgnoredException( ignored );
            }
         }
      }

      final var height = this.desktop.getHeight();
      final var width = this.desktop.getWidth();

      // NONE reaches default, so frames are only un-maximized, not moved.
      switch( this.arrangement )
      {
         case SUBDEVIDED:
         {
            subdevided( frames, width, height );
            break;
         }

         case HORIZONTAL:
         {
            horizontal( frames, width, height );
            break;
         }

         case VERTICAL:
         {
            vertical( frames, width, height );
            break;
         }

         case OVERLAPED:
         {
            overlaped( frames, width, height );
            break;
         }

         default:
         {
            break;
         }
      }
   }

   private static void vertical( final JInternalFrame[] frames, final int width, final int height )
   {
      final int frameCount = frames.length;

      if( frameCount == 0 )
         return;

      // Uses integer division, so leftover pixels stay empty on the right. For example, a width of
      // 1000 with 3 frames gives widths of 333 at x = 0, 333 and 666.
      final int newWidth = width/frameCount;
      int xpos = 0; // x Position

      for( final var iframe : frames )
      {
         iframe.setBounds( xpos, 0, newWidth, height );
         xpos += newWidth;
      }
   }

   private static void horizontal( final JInternalFrame[] frames, final int width, final int height )
   {
      final int frameCount = frames.length;

      if( frameCount == 0 )
         return;

      // Same scheme along y. For example, a height of 500 with 3 frames gives heights of 166 at y
      // = 0, 166 and 332.
      final int newHeight = height/frameCount;
      int ypos = 0; // y Position

      for( final var iframe : frames )
      {
         iframe.setBounds( 0, ypos, width, newHeight );
         ypos += newHeight;
      }
   }

   private static void overlaped( final JInternalFrame[] frames, final int width, final int height )
   {
      if( frames.length == 0 )
         return;

      int xpos = 0;
      int ypos = 0;
      // Each frame is three quarters of the desktop size. For example, 1000 by 800 gives 750 by
      // 600.
      final int newWidth = width/4*3;
      final int newHeight = height/4*3;

      for( final var iframe : frames )
      {
         iframe.setBounds( xpos, ypos, newWidth, newHeight );

         // The cascade stops once another step would push the frame past the desktop edge on
         // either axis. For example, with 800 height the y room is 200, so the tenth frame lands
         // at (180, 180) and every later frame stacks there.
         if( (xpos+X_OFFSET) < (width-newWidth) && (ypos+Y_OFFSET) < (height-newHeight) )
         {
            xpos += X_OFFSET;
            ypos += Y_OFFSET;
         }
      }
   }

   private static void subdevided( final JInternalFrame[] frames, final int width, final int height )
   {
      final int frameCount = frames.length;

      if( frameCount == 0 )
         return;

      // Builds highSplits columns. The first lessSplits columns hold frameCount/highSplits frames
      // each, and the remaining columns hold one more. For example, 5 frames give 3 columns with
      // 1, 2 and 2 frames; 7 frames give 2, 2 and 3.
      final int highSplits = getHightSplits( frameCount );
      final int lessSplits = (frameCount % highSplits == 0) ? 0 : (highSplits - (frameCount % highSplits));
      int maxsubs = frameCount/highSplits;
      int hsc = 1;
      int subc = 1;
      final int newWidth = width/highSplits;
      int xpos = 0,
          ypos = 0;

      for( final var iframe : frames )
      {
         // Switches to the taller per-column count when the first column after the shorter ones
         // begins. hsc != 1 keeps this from firing in the first column when lessSplits is 0.
         if( hsc == lessSplits + 1 && hsc != 1 )
            maxsubs = frameCount/highSplits + 1;

         final int newHeight = height/maxsubs;
         iframe.setBounds( xpos, ypos, newWidth, newHeight );

         subc++;
         ypos += newHeight;

         // When a column is full, the next frame starts at the top of the next column.
         if( subc > maxsubs )
         {
            ypos = 0;
            subc = 1;
            xpos += newWidth;
            hsc++;
         }
      }
   }

   /**
    * Returns floor(sqrt(n-1)) + 1. For example, 1 gives 1, 2 to 4 give 2, 5 to 10 give 3, and 10
    * gives 4, so a column is added after each square plus one.
    */
   private static int getHightSplits( final int frames )
   {
      return (int)Math.sqrt( frames-1.0 )+1;
   }

   void addToMenu( final JCheckBoxMenuItem item )
   {
      this.menu.add( item, this.offset );
   }

   void removeFromMenu( final JCheckBoxMenuItem item )
   {
      this.menu.remove( item );
   }

   private void arrangeWindowsDialog()
   {
      final var group = new ButtonGroup();
      final var subdividedButton = new JRadioButton( "Unterteilt" );
      final var horizontalButton = new JRadioButton( "Horizontal" );
      final var verticalButton = new JRadioButton( "Vertikal" );
      final var overlappedButton = new JRadioButton( "\u00dcberlappend" );
      group.add( subdividedButton );
      group.add( horizontalButton );
      group.add( verticalButton );
      group.add( overlappedButton );
      final var radioPanel = new JPanel( new GridLayout( 0, 1 ) );
      radioPanel.add( subdividedButton );
      radioPanel.add( horizontalButton );
      radioPanel.add( verticalButton );
      radioPanel.add( overlappedButton );

      // Preselects the current arrangement. With NONE, no button starts selected.
      switch( this.arrangement )
      {
         case SUBDEVIDED:
         {
            subdividedButton.setSelected( true );
            break;
         }

         case HORIZONTAL:
         {
            horizontalButton.setSelected( true );
            break;
         }

         case VERTICAL:
         {
            verticalButton.setSelected( true );
            break;
         }

         case OVERLAPED:
         {
            overlappedButton.setSelected( true );
            break;
         }

         default:
         {
            break;
         }
      }

      // The desktop must sit inside a JFrame or a JDialog, which owns the dialog.
      // Otherwise the parent walk reaches null and fails.
      final var window = getWindowForComponent( this.desktop );
      // The dialog is application-modal, so setVisible at the end blocks until OK, Abbrechen or
      // closing disposes it.
      final var dialog = new JDialog( window, "Fenster anordnen", Dialog.ModalityType.APPLICATION_MODAL );
      dialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
      final var buttonPanel = new JPanel();

      final var okButton = new JButton
      (
         new AbstractAction("OK")
         {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed( final ActionEvent event )
            {
               // Once a ButtonGroup has a selection it cannot be cleared, so NONE results only
               // when nothing was ever chosen.
               if( subdividedButton.isSelected() )
                  arrangement = Oriantation.SUBDEVIDED;
               else if( horizontalButton.isSelected() )
                  arrangement = Oriantation.HORIZONTAL;
               else if( verticalButton.isSelected() )
                  arrangement = Oriantation.VERTICAL;
               else if( overlappedButton.isSelected() )
                  arrangement = Oriantation.OVERLAPED;
               else
                  arrangement = Oriantation.NONE;

               arrange();
               // The desktop is validated after the bounds change, and then the dialog is closed.
               desktop.validate();
               dialog.dispose();
            }
         }
      );

      buttonPanel.add( okButton );
      buttonPanel.add
      (
         new JButton
         (
            new AbstractAction("Abbrechen")
            {
               private static final long serialVersionUID = 1L;

               @Override
               public void actionPerformed( final ActionEvent event )
               {
                  dialog.dispose();
               }
            }
         )
      );

      final var dialogPane = dialog.getContentPane();
      dialogPane.setLayout( new BoxLayout( dialogPane, BoxLayout.Y_AXIS ) );
      dialogPane.add( radioPanel );
      dialogPane.add( Box.createRigidArea( new Dimension( 0, 5 ) ) );
      dialogPane.add( buttonPanel );
      // Pressing Enter in the dialog triggers OK.
      dialog.getRootPane().setDefaultButton( okButton );
      dialog.setModal( true );
      dialog.setResizable( false );
      dialog.pack();
      dialog.setLocationRelativeTo( this.desktop );
      dialog.setVisible( true );
   }

   /**
    * Walks up the parents to the first JFrame or JDialog. Other window types, such as JWindow, are
    * passed over.
    */
   private static Window getWindowForComponent( final Component parentComponent )
   {
      if( (parentComponent instanceof JFrame) || (parentComponent instanceof JDialog) )
         return (Window)parentComponent;

      return getWindowForComponent( parentComponent.getParent() );
   }

   /**
    * Vetoed frame state changes are only logged at trace level, and the caller carries on.
    */
   private static void handleIgnoredException( final Exception ignored )
   {
      logger.trace( "ignored exception", ignored );
   }
}
