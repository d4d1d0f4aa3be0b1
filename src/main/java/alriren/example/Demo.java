package alriren.example;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;

import alriren.swing.SwingBuilder;
import alriren.swing.WindowsListManager;

/** The example: builds demo.xml, adds a desktop and joins its window menu to it. */
public final class Demo
{
   private static JDesktopPane desktop;

   private static WindowsListManager manager;

   private static int count;

   private Demo() {}

   public static void main( final String[] args ) throws Exception
   {
      final var builder = new SwingBuilder();
      builder.buildUI( "alriren/example/demo", true, true );
      desktop = new JDesktopPane();
      desktop.setPreferredSize( new Dimension( 800, 600 ) );
      builder.getAppFrame().getContentPane().add( desktop, BorderLayout.CENTER );
      // The window menu's fixed item is the arrange action; frame entries follow it.
      manager = new WindowsListManager( desktop, (JMenu)builder.widgetAt( "window" ) ).init();
      builder.open();
   }

   /** Adds a numbered internal frame to the desktop and shows it. */
   public static final class NewListener implements ActionListener
   {
      @Override
      public void actionPerformed( final ActionEvent event )
      {
         final var frame = new JInternalFrame( "Fenster " + ++count, true, true, true, true );
         frame.setBounds( 20 * (count % 10), 20 * (count % 10), 300, 200 );
         desktop.add( frame );
         frame.setVisible( true );
      }
   }

   /** Lets the user arrange the frames. */
   public static final class ArrangeListener implements ActionListener
   {
      @Override
      public void actionPerformed( final ActionEvent event )
      {
         manager.doArrange();
      }
   }
}
