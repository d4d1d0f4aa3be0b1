/*
 * Walks a tree of visitable UI entries by handing each child list to one shared helper. That
 * helper calls accept on every child with the same data object. Each container visit returns null.
 * Subclasses can override single visit methods and still descend by calling the base version.
 */
package alriren.build;

import java.util.List;

public abstract class AbstractVisitor implements Visitor
{
   /**
    * Entries are handled in list order, and an empty list does nothing. The first entry that is
    * not Visitable throws BuildException, so no later entries are visited.
    */
   protected Object visit( final List<?> content, final Object data ) throws Exception
   {
      for (final Object entry : content)
      {
         if (entry instanceof final Visitable visitable)
            visitable.accept( this, data );
         else
            throw new BuildException( "Unknown or unsupported entry element: " + entry );
      }

      return null;
   }

   @Override
   public Object visit( final VisitableUi entry, final Object data ) throws Exception
   {
      visit( entry.getContent(), data );

      return null;
   }

   @Override
   public Object visit( final VisitableView entry, final Object data ) throws Exception
   {
      visit( entry.getContent(), data );

      return null;
   }

   @Override
   public Object visit( final VisitableMenubar entry, final Object data ) throws Exception
   {
      // A menubar descends through getMenu() rather than getContent().
      visit( entry.getMenu(), data );

      return null;
   }

   @Override
   public Object visit( final VisitableMenu entry, final Object data ) throws Exception
   {
      visit( entry.getContent(), data );

      return null;
   }

   @Override
   public Object visit( final VisitableToolbar entry, final Object data ) throws Exception
   {
      visit( entry.getContent(), data );

      return null;
   }
}
