/*
 * Holds one menubar element as JAXB reads it: its id and the menu elements below it in document
 * order; accept dispatches to the visitor's menubar callback.
 */
package alriren.build;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

/** A menubar element: its menus in document order. */
@XmlAccessorType(XmlAccessType.FIELD)
public class VisitableMenubar implements Visitable
{
   @XmlElement(name = "menu")
   protected List<VisitableMenu> menu;

   @XmlAttribute(name = "id")
   protected String id;

   /**
    * Never returns null: an empty list is created and kept when the element had no menus.
    */
   public List<VisitableMenu> getMenu()
   {
      if( this.menu == null )
         this.menu = new ArrayList<>();

      return this.menu;
   }

   public String getId()
   {
      return this.id;
   }

   @Override
   public Object accept( final Visitor visitor, final Object data ) throws Exception
   {
      return visitor.visit( this, data );
   }
}
