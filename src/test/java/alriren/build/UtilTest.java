/*
 * Checks that Util.loadUI binds the attributes and mixed child lists of the test ui.xml into the
 * Visitable classes in document order, and that unreadable input becomes a BuildException.
 */
package alriren.build;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class UtilTest
{
   @Test
   void loadsEveryElementInDocumentOrder() throws Exception
   {
      final var ui = Util.loadUI( UtilTest.class.getResource( "ui.xml" ) );

      assertEquals( "test", ui.getName() );
      assertEquals( "laf.Main", ui.getLookandfeel() );
      assertEquals( "laf.Boot", ui.getBootstraplookandfeel() );
      final var content = ui.getContent();
      assertEquals( "App", assertInstanceOf( VisitableProperty.class, content.get( 0 ) ).getValue() );
      final var action = assertInstanceOf( VisitableAction.class, content.get( 1 ) );
      assertEquals( "open.icon", action.getIcon() );
      assertEquals( "a.Open", action.getClazz() );
      assertEquals( "javax.swing.DefaultListModel", assertInstanceOf( VisitableModel.class, content.get( 2 ) ).getClazz() );
      final var view = assertInstanceOf( VisitableView.class, content.get( 3 ) );
      // Index 0 of the view is its menubar and index 1 its toolbar, so the mixed list keeps
      // document order across element kinds.
      final var menu = assertInstanceOf( VisitableMenubar.class, view.getContent().get( 0 ) ).getMenu().get( 0 );
      assertEquals( "file", menu.getId() );
      // In the file menu a sub menu comes before an action, both held in one list.
      assertInstanceOf( VisitableMenu.class, menu.getContent().get( 0 ) );
      assertInstanceOf( VisitableAction.class, menu.getContent().get( 1 ) );
      final var toolbar = assertInstanceOf( VisitableToolbar.class, view.getContent().get( 1 ) );
      assertInstanceOf( VisitableAction.class, toolbar.getContent().get( 0 ) );
   }

   @Test
   void malformedOrMissingDocumentIsBuildException() throws Exception
   {
      final var malformed = Files.createTempFile( "ui", ".xml" );
      // A root left open is not well-formed, so parsing fails.
      Files.writeString( malformed, "<ui name=\"x\"><view>" );
      assertThrows( BuildException.class, () -> Util.loadUI( malformed.toUri().toURL() ) );
      Files.delete( malformed );
      // The same URL after the file is deleted covers a document that cannot be opened.
      assertThrows( BuildException.class, () -> Util.loadUI( malformed.toUri().toURL() ) );
   }
}
