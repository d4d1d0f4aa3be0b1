/*
 * Checks that AbstractVisitor walks the tree from Util.loadUI depth first in document order, and
 * that an entry which is not Visitable ends the walk with a BuildException.
 */
package alriren.build;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractVisitorTest
{
   /** Records the ids it reaches, overriding only the callbacks it needs. */
   private static final class Recorder extends AbstractVisitor
   {
      final List<String> ids = new ArrayList<>();

      @Override
      public Object visit( final VisitableMenu entry, final Object data ) throws Exception
      {
         this.ids.add( entry.getId() );
         return super.visit( entry, data );
      }

      @Override
      public Object visit( final VisitableAction entry, final Object data )
      {
         this.ids.add( entry.getId() );
         return null;
      }
   }

   @Test
   void walksEveryElementInDocumentOrder() throws Exception
   {
      final var recorder = new Recorder();
      Util.loadUI( AbstractVisitorTest.class.getResource( "ui.xml" ) ).accept( recorder, null );

      // Each menu records its id before its children are walked, so parents precede what they
      // hold; open recurs because the same action id appears in several places.
      assertEquals( List.of( "open", "file", "recent", "open", "open" ), recorder.ids );
   }

   @Test
   void nonVisitableEntryStopsTheWalk() throws Exception
   {
      final var ui = Util.loadUI( AbstractVisitorTest.class.getResource( "ui.xml" ) );
      ui.getContent().add( 2, "stray" );
      final var recorder = new Recorder();

      assertThrows( BuildException.class, () -> ui.accept( recorder, null ) );
      // The string sits at index 2, after the property and the action, so only the action at index
      // 1 is recorded before the walk stops.
      assertEquals( List.of( "open" ), recorder.ids );
   }
}
